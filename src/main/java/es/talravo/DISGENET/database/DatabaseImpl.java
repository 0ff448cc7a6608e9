/*
 * Turns search criteria from GuiParameters into request-parameter maps and runs them through
 * JsonParser against the "gene", "disease", "variant", "gda", "gda_evidence" and "vda" endpoints.
 * Free-text gene, disease and variant input is first resolved into capped lists of NCBI gene IDs,
 * CUIs or rsIDs by the wildcard helpers. The list, attribute, projection and network methods then
 * join those IDs into comma-separated "gene", "disease" or "variant" parameters, next to the
 * score, evidence, source and class filters that getParamsFromGuiParameters builds. Network and
 * projection methods return named column lists plus an optional "ERRORS" list. The attribute
 * methods rebuild a network and then query its members in blocks of 99.
 */
package es.talravo.DISGENET.database;

import es.talravo.DISGENET.exceptions.DisGeNetException;
import es.talravo.DISGENET.gui.GuiParameters;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Every method that queries the API creates its own local JsonParser, so calls share no request
 * state; the only instance field is the DatabaseManager used to read the API key.
 */
public class DatabaseImpl  implements Database {
    // Singleton
    private static DatabaseImpl instance = null;

    /**
     * Creates the instance lazily on the first call and returns that same object on every later
     * call.
     */
    public static DatabaseImpl getInstance() {
        if (instance == null) {
            instance = new DatabaseImpl();
        }
        return instance;
    }

    /**
     * The API-key checks below read the key that is saved at the time of each request.
     */
    DatabaseManager databaseManager = DatabaseManagerImpl.getInstance();

    /**
     * Maps an association-type display label to a space-separated list of type names. Group labels
     * expand to several names, for example "Causal Mutation" gives "CausalMutation
     * GermlineCausalMutation SomaticCausalMutation CausalOrContributing", while specific labels
     * map one to one. A non-null label that matches no case leaves the builder empty and returns
     * "".
     */
    private String getAssocTypeQueryCondition(String assocType) {
        StringBuilder queryConditionBuilder = new StringBuilder();
        if (assocType != null) {
            switch (assocType) {
                case "Therapeutic":
                    queryConditionBuilder.append("Therapeutic");
                    queryConditionBuilder.append(
                            "GeneticVariation CausalMutation GermlineCausalMutation " +
                                    "GermlineModifyingMutation ModifyingMutation SomaticCausalMutation " +
                                    "SomaticModifyingMutation ChromosomalRearrangement FusionGene " +
                                    "SusceptibilityMutation CausalOrContributing"
                    );
                    break;
                case "Genetic Alteration":
                    queryConditionBuilder.append(
                            "GeneticVariation CausalMutation GermlineCausalMutation " +
                                    "GermlineModifyingMutation ModifyingMutation SomaticCausalMutation " +
                                    "SomaticModifyingMutation ChromosomalRearrangement FusionGene " +
                                    "SusceptibilityMutation CausalOrContributing"
                    );
                    break;
                case "Genetic Variation":
                    queryConditionBuilder.append(
                            "GeneticVariation CausalMutation GermlineCausalMutation " +
                                    "GermlineModifyingMutation ModifyingMutation SomaticCausalMutation " +
                                    "SomaticModifyingMutation SusceptibilityMutation CausalOrContributing"
                    );
                    break;
                case "Causal Mutation":
                    queryConditionBuilder.append(
                            "CausalMutation GermlineCausalMutation SomaticCausalMutation " +
                                    "CausalOrContributing"
                    );
                    break;
                case "Somatic Mutation":
                    queryConditionBuilder.append(
                            "GermlineModifyingMutation SomaticModifyingMutation " +
                                    "EpigenomicAlterations PostTranslationalModification"
                    );
                    break;
                case "Biomarker":
                    queryConditionBuilder.append(
                            "GeneticVariation Biomarker CausalMutation ChromosomalRearrangement " +
                                    "FusionGene GermlineCausalMutation GermlineModifyingMutation ModifyingMutation " +
                                    "SomaticCausalMutation SomaticModifyingMutation SusceptibilityMutation " +
                                    "AlteredExpression PostTranslationalModification"
                    );
                    break;
                case "Germline Causal Mutation":
                    queryConditionBuilder.append("GermlineCausalMutation");
                    break;
                case "Somatic Causal Mutation":
                    queryConditionBuilder.append("SomaticCausalMutation");
                    break;
                case "Germline Modifying Mutation":
                    queryConditionBuilder.append("GermlineModifyingMutation");
                    break;
                case "Somatic Modifying Mutation":
                    queryConditionBuilder.append("SomaticModifyingMutation");
                    break;
                case "Fusion Gene":
                    queryConditionBuilder.append("FusionGene");
                    break;
                case "Chromosomal Rearrangement":
                    queryConditionBuilder.append("ChromosomalRearrangement");
                    break;
                case "Susceptibility Mutation":
                    queryConditionBuilder.append("SusceptibilityMutation");
                    break;
                case "Altered Expression":
                    queryConditionBuilder.append("AlteredExpression");
                    break;
                case "PostTranslational Modification":
                    queryConditionBuilder.append("PostTranslationalModification");
                    break;
                case "Pharmacogenomics":
                    queryConditionBuilder.append("Pharmacogenomics");
                    break;
                case "DrugResponse":
                    queryConditionBuilder.append("DrugResponse");
                    break;
                case "Any":
                    queryConditionBuilder.append("Any");
                    break;
            }
        } else {
            // A null label is treated as no restriction and becomes "Any", the same as choosing
            // "Any" explicitly.
            queryConditionBuilder.append("Any");
        }
        return queryConditionBuilder.toString();
    }

    /**
     * The variant counterpart of the mapping above, with a narrower set of labels. Only "Genetic
     * Variation" expands, to three names; every other known label maps to itself. An unknown
     * non-null label returns "" and null returns "Any".
     */
    private String getVariantAssocTypeQueryCondition(String assocType) {
        StringBuilder queryConditionBuilder = new StringBuilder();
        if (assocType != null) {
            switch (assocType) {
                case "Causal Mutation":
                    queryConditionBuilder.append("CausalMutation");
                    break;
                case "Susceptibility Mutation":
                    queryConditionBuilder.append("SusceptibilityMutation");
                    break;
                case "Genetic Variation":
                    queryConditionBuilder.append("GeneticVariation CausalMutation SusceptibilityMutation");
                    break;
                case "Pharmacogenomics":
                    queryConditionBuilder.append("Pharmacogenomics");
                    break;
                case "DrugResponse":
                    queryConditionBuilder.append("DrugResponse");
                    break;
                case "VUS":
                    queryConditionBuilder.append("VUS");
                    break;
                case "Any":
                    queryConditionBuilder.append("Any");
                    break;
            }
        } else {
            queryConditionBuilder.append("Any");
        }
        return queryConditionBuilder.toString();
    }

    // Build the request parameters from the GUI parameters
    private Map<String, String> getParamsFromGuiParameters(GuiParameters curParams) {
        // A null curParams yields an empty map, so callers then send only the ID parameters they
        // add themselves.
        Map<String, String> params = new HashMap<>();
        if (curParams != null) {

            // A null or empty source falls back to "ALL", so "source" is always present whenever
            // curParams is non-null.
            if (curParams.getSource() != null && !curParams.getSource().isEmpty()) {
                params.put("source", curParams.getSource());
            } else {
                params.put("source", "ALL");
            }
            // The display name is translated through getDiseaseClassId. An unknown name comes back
            // as "", and the trim check below keeps dis_class_list out of the request entirely
            // rather than sending an empty value.
            if (curParams.getDiseaseClass() != null && !curParams.getDiseaseClass().isEmpty()) {
                String diseaseClassId = getDiseaseClassId(curParams.getDiseaseClass());
                if (diseaseClassId != null && !diseaseClassId.trim().isEmpty()) {
                    params.put("dis_class_list", diseaseClassId);
                }
            }
            // Only null is checked before parsing, so an empty or non-numeric score string makes
            // Double.parseDouble throw NumberFormatException. The text "NaN" parses and is then
            // skipped, leaving no min_score key. String.valueOf normalises the value, so "1" is
            // sent as "1.0" and "0.30" as "0.3".
            if (curParams.getLowScore() != null) {
                double minScore = Double.parseDouble(curParams.getLowScore());
                if (!Double.isNaN(minScore)) {
                    params.put("min_score",String.valueOf(minScore));
                }
            }else{
                // With no low score the request still carries an explicit lower bound of 0.0.
                params.put("min_score","0.0");
            }
            if (curParams.getHighScore() != null) {
                double maxScore = Double.parseDouble(curParams.getHighScore());
                if (!Double.isNaN(maxScore)) {
                    params.put("max_score",String.valueOf(maxScore));
                }
            }else{
                // Likewise, a missing high score becomes an explicit upper bound of 1.0, so both
                // score keys are always present for non-null curParams unless a bound parsed to
                // NaN.
                params.put("max_score","1.0");
            }
            // Unlike the score bounds, the evidence-index bounds have no default: null or empty
            // text leaves min_ei and max_ei out of the map, and non-numeric text throws from
            // parseDouble.
            if (curParams.getLowEi() != null && !curParams.getLowEi().isEmpty()) {
                double minEi= Double.parseDouble(curParams.getLowEi());
                if (!Double.isNaN(minEi)) {
                    params.put("min_ei",String.valueOf(minEi));
                }
            }
            if (curParams.getHighEi() != null && !curParams.getHighEi().isEmpty()) {
                double maxEi= Double.parseDouble(curParams.getHighEi());
                if (!Double.isNaN(maxEi)) {
                    params.put("max_ei",String.valueOf(maxEi));
                }
            }
        }
        return params;
    }

    /**
     * Rebuilds the lookup table on every call and matches the display name exactly, so case,
     * spacing and punctuation must agree. For example "Neoplasms" gives "C04" and "neoplasms"
     * gives "". A null or unknown name also returns "".
     */
    private  String getDiseaseClassId(String diseaseClassName) {
        HashMap<String, String> diseaseClassIdMap = new HashMap<>();
        diseaseClassIdMap.put("Infections", "C01");
        diseaseClassIdMap.put("Neoplasms", "C04");
        diseaseClassIdMap.put("Musculoskeletal Diseases", "C05");
        diseaseClassIdMap.put("Digestive System Diseases", "C06");
        diseaseClassIdMap.put("Stomatognathic Diseases", "C07");
        diseaseClassIdMap.put("Respiratory Tract Diseases", "C08");
        diseaseClassIdMap.put("Otorhinolaryngologic Diseases", "C09");
        diseaseClassIdMap.put("Nervous System Diseases", "C10");
        diseaseClassIdMap.put("Eye Diseases", "C11");
        diseaseClassIdMap.put("Urogenital Diseases", "C12");
        diseaseClassIdMap.put("Cardiovascular Diseases", "C14");
        diseaseClassIdMap.put("Hemic and Lymphatic Diseases", "C15");
        diseaseClassIdMap.put("Congenital, Hereditary, and Neonatal Diseases and Abnormalities", "C16");
        diseaseClassIdMap.put("Skin and Connective Tissue Diseases", "C17");
        diseaseClassIdMap.put("Nutritional and Metabolic Diseases", "C18");
        diseaseClassIdMap.put("Endocrine System Diseases", "C19");
        diseaseClassIdMap.put("Immune System Diseases", "C20");
        diseaseClassIdMap.put("Disorders of Environmental Origin", "C21");
        diseaseClassIdMap.put("Animal Diseases", "C22");
        diseaseClassIdMap.put("Pathological Conditions, Signs and Symptoms", "C23");
        diseaseClassIdMap.put("Occupational Diseases", "C24");
        diseaseClassIdMap.put("Chemically-Induced Disorders", "C25");
        diseaseClassIdMap.put("Wounds and Injuries", "C26");
        diseaseClassIdMap.put("Behavior and Behavior Mechanisms", "F01");
        diseaseClassIdMap.put("Psychological Phenomena", "F02");
        diseaseClassIdMap.put("Mental Disorders", "F03");
        diseaseClassIdMap.put("Behavioral Disciplines and Activities", "F04");


        return diseaseClassIdMap.getOrDefault(diseaseClassName, "");
    }

    /**
     * Chooses the request parameter from the shape of the input. A list of Ensembl IDs, a list of
     * uppercase symbols or digits, and a list of numbers all go out as "gene"; anything else is
     * sent as gene free text. Whitespace is stripped in every branch. For example "TP53, BRCA1"
     * fails the symbol pattern because of the space after the comma, so it is sent as free text
     * "TP53,BRCA1". A null argument throws NullPointerException at the first matches call.
     */
    public ArrayList<String> genWildCard(String geneName) {
        JsonParser jsonParser = new JsonParser();
        Map<String, String> params = new HashMap<>();
        if (geneName.matches("ENSG\\d+(\\s*[;,]\\s*ENSG\\d+)*")) {
            // Only the Ensembl pattern tolerates spaces around separators; the stripped string
            // becomes one comma or semicolon list.
            params.put("gene", geneName.trim().replaceAll("\\s+", ""));
        } else if (geneName.matches("[A-Z0-9-]+([;,][A-Z0-9-]+)*")) {
            params.put("gene", geneName.trim().replaceAll("\\s+", ""));
        } else if (geneName.matches("(\\d+\\s*[;,]\\s*)*\\d+")) {
            params.put("gene", geneName.trim().replaceAll("\\s+", ""));
        } else {
            // Lowercase symbols, names with spaces, and pieces containing "*" match none of the
            // patterns above and land here.
            params.put("gene_free_text_search_string", geneName.trim().replaceAll("\\s+", ""));
        }

        // Only the "ncbiID" field is requested. getOrDefault turns a response without that key
        // into an empty list instead of null.
        ArrayList<String> searchItemAll = new ArrayList<>(Collections.singletonList("ncbiID"));
        String urlType = "gene";
        Map<String, ArrayList<String>> allGeneMap = jsonParser.parseJSON(searchItemAll, params, urlType);
        ArrayList<String> allGenes = allGeneMap.getOrDefault("ncbiID", new ArrayList<>());

        // Eliminar duplicados manteniendo el orden
        Set<String> uniqueGeneIds = new LinkedHashSet<>(allGenes);

        // Seleccionar las primeras 100 genes √∫nicas
        ArrayList<String> firstGeneIds = new ArrayList<>();
        // The cap counts distinct IDs in first-seen order after de-duplication. For example, 150
        // returned IDs with 20 repeats leave 130 unique IDs, of which the first 100 are kept.
        int count = 0;
        for (String geneId : uniqueGeneIds) {
            if (count >= 100) {
                break;
            }
            firstGeneIds.add(geneId);
            count++;
        }
        return firstGeneIds;
    }

    /**
     * Splits on commas or semicolons but does not trim a piece before the CUI check. So in
     * "C0006142, C0678222" the second piece keeps its leading space, fails the pattern, and is
     * sent as free text instead of being added directly. Results are not de-duplicated, and the
     * total across all pieces is capped at 100.
     */
    private ArrayList<String> disWildCard (String diseaseName){
        JsonParser jsonParser = new JsonParser();
        String DISEASE_CODE_REGEX = "^C\\d{7}$"; // Expresi√≥n regular para CUIs

        ArrayList<String> allDiseaseCUIS = new ArrayList<>(); // Lista para almacenar resultados
        String trimmedDiseaseName = diseaseName.trim(); // Eliminar espacios innecesarios

        // Separar por coma o punto y coma
        String[] diseaseCUIS = trimmedDiseaseName.split("[;,]");

        // The counter is shared across all pieces, so one broad text piece can use the whole
        // budget of 100 and the pieces after it are never looked up.
        int count = 0;

        for (String cui : diseaseCUIS) {
            // Text pieces cost one API request each; pieces already in CUI form cost none.
            if (!cui.matches(DISEASE_CODE_REGEX)) { // Si NO es un CUI v√°lido, procesarlo como nombre de enfermedad
                // Formatear el nombre para la b√∫squeda en la API
                Map<String, String> params = new HashMap<>();
                // The piece is trimmed, and runs of whitespace between non-space characters become
                // "%20", so " breast cancer" becomes "breast%20cancer".
                String formattedDiseaseName = cui.trim().replaceAll("(?<=\\S)\\s+(?=\\S)", "%20");
                params.put("disease_free_text_search_string", formattedDiseaseName);
                ArrayList<String> searchItemAll = new ArrayList<>();
                searchItemAll.add("diseaseCodes");
                String urlType = "disease";

                // Llamada a la API para obtener todos los c√≥digos (CUIs) relacionados con la enfermedad
                Map<String, ArrayList<String>> allDiseaseSymbolsMap = jsonParser.parseJSON(searchItemAll, params, urlType);
                // Only "diseaseCodes" is requested; the loop below keeps the codes that have CUI
                // form and drops every other code type the search returns.
                ArrayList<String> allDiseaseSymbols = allDiseaseSymbolsMap.get("diseaseCodes");


                // Filtrar solo los c√≥digos v√°lidos y agregar hasta 100
                for (String code : allDiseaseSymbols) {
                    if (count >= 100) {
                        break;
                    }
                    // Matching codes are appended in response order, and the same CUI returned by
                    // two pieces is added twice.
                    if (code.matches(DISEASE_CODE_REGEX)) { // Verificar si el c√≥digo es v√°lido
                        allDiseaseCUIS.add(code); // Agregar a la lista de resultados

                        count++;
                    }
                }
            } else { // Si ya es un CUI, agregarlo directamente
                // Checking count > 99 before adding enforces the same limit of 100 as the text
                // branch.
                if (count > 99) {
                    break;
                } else {
                    allDiseaseCUIS.add(cui); // Agregar a la lista de resultados
                    count++;
                }
            }
            // Checked after each piece so that the outer loop stops as soon as the budget is used
            // up, without starting another request.
            if (count > 99) {
                break;
            }
        }
        return allDiseaseCUIS;
    }
    /**
     * Makes no API call. It splits on commas or semicolons together with their surrounding spaces
     * and keeps only pieces that are exactly "rs" followed by digits, up to 100, in input order.
     * For example "rs123, RS456;rs789x" gives [rs123]: the match is case-sensitive and allows no
     * trailing characters. Whitespace at the very start or end of the whole string is not removed,
     * so " rs1" is dropped.
     */
    private ArrayList<String> varWildCard (String variantId){
        String VARIANT_CODE_REGEX = "^rs\\d+$"; // Expresión regular para rsIDs

        ArrayList<String> validIds = new ArrayList<>(); // Lista para almacenar resultados


        // Separar por coma o punto y coma
        String[] variantIds = variantId.split("\\s*[;,]\\s*");
        // Writes the split pieces to standard output on every call.
        System.out.println(Arrays.toString(variantIds));


        int count = 0;

        // Invalid pieces are skipped silently and do not count toward the limit.
        for (String variant : variantIds) {
            if (variant.matches(VARIANT_CODE_REGEX)) { // Verificar si el c√≥digo es v√°lido
                if (count > 99) {
                    break;
                } else {
                    validIds.add(variant); // Agregar a la lista de resultados
                    count++;

                }
            }
            if (count > 99) {
                break;
            }
        }

        return validIds;
    }

    /**
     * Always uses the free-text gene search, whatever the input looks like. It returns the first
     * ncbiID in response order, or "" when the list is empty.
     */
    private String getGeneIdWildCard(String geneName) {
        JsonParser jsonParser = new JsonParser();
        Map<String, String> params = new HashMap<>();
        params.put("gene_free_text_search_string", geneName.trim().replaceAll("\\s+", ""));
        String urlType = "gene";
        String geneId = "";
        ArrayList<String> searchItem = new ArrayList<>();
        searchItem.add("ncbiID");
        Map<String, ArrayList<String>> geneIdMap = jsonParser.parseJSON(searchItem, params, urlType);
        ArrayList<String> geneIdList = geneIdMap.get("ncbiID");
        if (!geneIdList.isEmpty()) {
            geneId = geneIdList.get(0);
        }
        return geneId;
    }
    /**
     * Encodes inner whitespace as "%20" and returns the first returned code that has CUI form, or
     * "" if none does.
     */
    private String getDiseaseIdWildCard(String diseaseName) {
        JsonParser jsonParser = new JsonParser();
        String diseaseId = "";
        String trimmedDiseaseName = diseaseName.trim();
        String formattedDiseaseName = trimmedDiseaseName.replaceAll("(?<=\\S)\\s+(?=\\S)", "%20");
        Map<String, String> params = new HashMap<>();
        params.put("disease_free_text_search_string", formattedDiseaseName);
        String urlType = "disease";
        ArrayList<String> searchItem = new ArrayList<>();
        searchItem.add("diseaseCodes");

        Map<String, ArrayList<String>> diseaseIds = jsonParser.parseJSON(searchItem, params, urlType);
        ArrayList<String> diseaseIdList = diseaseIds.get("diseaseCodes");
        String DISEASE_CODE_REGEX = "^C\\d{7}$";

        // Codes before the first CUI-shaped one, such as other vocabularies, are skipped rather
        // than returned.
        for (String code : diseaseIdList) {
            if (code.matches(DISEASE_CODE_REGEX)) { // Verificar si el c√≥digo es v√°lido
                diseaseId = code;
                break;
            }
        }
        return diseaseId;
    }
    /**
     * Sends the ID as the exact "gene" parameter rather than free text and returns the first
     * symbol, or "" when none comes back.
     */
    private String getGeneName(String geneId) {
        JsonParser jsonParser = new JsonParser();
        String geneName = "";
        Map<String, String> params = new HashMap<>();
        params.put("gene", geneId.trim().replaceAll("\\s+", ""));
        ArrayList<String> searchItem = new ArrayList<>();
        searchItem.add("symbolOfGene");
        String urlType = "gene";
        Map<String, ArrayList<String>> geneNameMap = jsonParser.parseJSON(searchItem, params, urlType);
        ArrayList<String> geneNameList = geneNameMap.get("symbolOfGene");
        if (!geneNameList.isEmpty()) {
            geneName = geneNameList.get(0);
        }
        return geneName;
    }
    /**
     * Free-text variant search for "variantStrID". It returns null when the parser gives a null
     * map or one without that key, which is different from an empty list; callers must check for
     * both.
     */
    public ArrayList<String> getVariantNames(String variantName) {
        JsonParser jsonParser = new JsonParser();

        Map<String, String> params = new HashMap<>();
        params.put("variant_free_text_search_string", variantName.trim().replaceAll("\\s+", ""));

        // Buscar rsID por variante
        ArrayList<String> searchItem = new ArrayList<>();
        searchItem.add("variantStrID");

        String urlType = "variant";
        try {
            Map<String, ArrayList<String>> variantIdMap = jsonParser.parseJSON(searchItem, params, urlType);

            // The null and missing-key cases are collapsed into a single null return.
            if (variantIdMap == null || !variantIdMap.containsKey("variantStrID")) {
                return null;  // Si el mapa est√° vac√≠o o no contiene la clave esperada
            }

            return variantIdMap.get("variantStrID");
        } catch (RuntimeException e) {
            // A RuntimeException from the parser is rewrapped with a prefixed message, and the
            // original is kept as the cause.
            throw new RuntimeException("Error fetching variant names: " + e.getMessage(), e);
        }
    }

    /**
     * Spaces between words become "%20", so "breast cancer" is sent as "breast%20cancer". The
     * "name" list is returned as the parser gave it, or null if that key is absent.
     */
    public ArrayList<String> getDiseaseNames(String diseaseName) {
        JsonParser jsonParser = new JsonParser();
        String trimmedDiseaseName = diseaseName.trim();
        String formattedDiseaseName = trimmedDiseaseName.replaceAll("(?<=\\S)\\s+(?=\\S)", "%20");
        Map<String, String> params = new HashMap<>();
        params.put("disease_free_text_search_string", formattedDiseaseName);
        String urlType = "disease";
        ArrayList<String> searchItem = new ArrayList<>();
        searchItem.add("name");

        try {
            Map<String, ArrayList<String>> diseaseNameMap = jsonParser.parseJSON(searchItem, params, urlType);
            return diseaseNameMap.get("name");

        } catch (RuntimeException e) {
            throw new RuntimeException("Error fetching disease names: " + e.getMessage(), e);
        }

    }

    /**
     * Whitespace is removed here rather than encoded, unlike the disease search, so "TP 53" is
     * sent as "TP53". The "symbolOfGene" list is returned as given.
     */
    public ArrayList<String> getGeneNames(String geneName) {
        JsonParser jsonParser = new JsonParser();
        Map<String, String> params = new HashMap<>();
        params.put("gene_free_text_search_string", geneName.trim().replaceAll("\\s+", ""));
        ArrayList<String> searchItem = new ArrayList<>();
        searchItem.add("symbolOfGene");
        String urlType = "gene";

        try {
            Map<String, ArrayList<String>> geneNameMap = jsonParser.parseJSON(searchItem, params, urlType);
            return geneNameMap.get("symbolOfGene");
        } catch (RuntimeException e) {
            throw new RuntimeException("Error fetching gene names: " + e.getMessage(), e);
        }
    }

    /**
     * Free-text lookup that returns the first ncbiID, or "" when none matches; it never returns
     * null when the parser supplies the list.
     */
    @Override
    public String getGeneId(String geneName){
        JsonParser jsonParser = new JsonParser();
        String geneId = "";
        Map<String, String> params = new HashMap<>();
        params.put("gene_free_text_search_string", geneName.trim().replaceAll("\\s+", ""));
        ArrayList<String> searchItem = new ArrayList<>();
        searchItem.add("ncbiID");
        String urlType = "gene";
        Map<String, ArrayList<String>> geneIdMap =  jsonParser.parseJSON(searchItem, params,urlType);
        ArrayList<String> geneIdList = geneIdMap.get("ncbiID");
        if(!geneIdList.isEmpty()){
            geneId = geneIdList.get(0);
        }
        return geneId;
    }

    /**
     * Each list entry may itself hold comma-separated symbols, and each symbol costs one request.
     * Unresolved symbols are dropped, so the output can be shorter than the input and is not
     * positionally aligned with it; duplicates are kept.
     */
    public ArrayList<String> genNamesToId(List<String> pieces) {
        ArrayList<String> ids = new ArrayList<>();
        for (String piece : pieces) {
            String[] geneSymbols = piece.split(",");
            for (String geneSymbol : geneSymbols) {
                geneSymbol = geneSymbol.trim();
                if (!geneSymbol.isEmpty()) {
                    // Blank entries, such as those from "A,,B", are skipped before any request is
                    // made.
                    String id = getGeneIdWildCard(geneSymbol);
                    if ((id != null) && (!id.trim().isEmpty())) {
                        ids.add(id);
                    }
                }
            }
        }
        return ids;
    }

    // Returns a Map where key = gene symbol and value = gene ID.
    @Override
    public Map<String, String> getAssociatedGenesToVariants(List<String> genes) {
        // The LinkedHashSet removes entries that repeat exactly before they are split. The same
        // symbol inside two different entries is simply resolved twice, and the second result
        // overwrites the first.
        HashMap<String, String> result = new HashMap<>();
        Set<String> uniqueGenes = new LinkedHashSet<>(genes);
        for (String piece : uniqueGenes) {
            String[] geneSymbols = piece.split(",");
            for (String geneSymbol : geneSymbols) {
                geneSymbol = geneSymbol.trim();
                if (!geneSymbol.isEmpty()) {
                    String geneId = getGeneId(geneSymbol);
                    // getGeneId returns "" rather than null when nothing matches, so unresolved
                    // symbols still appear in the map with an empty ID.
                    if (geneId != null) {
                        result.put(geneSymbol, geneId);
                    }
                }
            }
        }
        return result;
    }

    /**
     * Resolves the gene text through genWildCard, joins the IDs into one "gene" parameter, and
     * queries "gda" with the GUI filters. It returns the distinct disease CUIs; HashSet order is
     * not preserved.
     */
    @Override
    public ArrayList<String> getDiseasesAssociatedToGenes(GuiParameters searchParams) {
        JsonParser jsonParser = new JsonParser();
        Map<String, String> params = getParamsFromGuiParameters(searchParams);
        ArrayList<String> genes = genWildCard(searchParams.getGenSearchText());
        String geneNcbiId = String.join(",", genes);
        params.put("gene",geneNcbiId);
        String urlType = "gda";
        ArrayList<String> searchItem = new ArrayList<>();
        searchItem.add("diseaseUMLSCUI");
        Map<String, ArrayList<String>> genesDiseaseIds = jsonParser.parseJSON(searchItem, params,urlType);
        // A null "diseaseUMLSCUI" list would make the HashSet constructor throw
        // NullPointerException.
        Set<String> uniqueDiseaseIds = new HashSet<>(genesDiseaseIds.get("diseaseUMLSCUI"));
        return new ArrayList<>(uniqueDiseaseIds);
    }


    /**
     * At least one of gene text or disease text must be present, otherwise
     * IllegalArgumentException is thrown. Gene text contributes its IDs directly, without the GUI
     * score or class filters. Disease text contributes the gene IDs from a filtered "gda" query.
     * The union is returned de-duplicated and unordered.
     */
    @Override
    public ArrayList<String> getGeneIdList(GuiParameters searchParams) {
        JsonParser jsonParser = new JsonParser();
        Map<String, String> params = getParamsFromGuiParameters(searchParams);

        // Validate input
        if ((searchParams.getGenSearchText() == null || searchParams.getGenSearchText().isEmpty()) &&(searchParams.getDisSearchText() == null || searchParams.getDisSearchText().isEmpty())) {
            throw new IllegalArgumentException("Empty or invalid lists of both genes or disease identifiers");
        }

        // Collects both branches before de-duplicating at the end.
        ArrayList<String> geneIdList = new ArrayList<>();

        // Process gene IDs if provided
        if ((searchParams.getGenSearchText() != null) && !(searchParams.getGenSearchText().isEmpty())) {
            ArrayList<String> genes = genWildCard(searchParams.getGenSearchText());
            geneIdList.addAll(genes);
        }

        // Process disease IDs if provided
        if ((searchParams.getDisSearchText() != null) && !(searchParams.getDisSearchText().isEmpty())) {
            ArrayList<String> diseases = disWildCard(searchParams.getDisSearchText());
            StringBuilder diseaseIdBuilder = new StringBuilder();
            for (String disease : diseases) {
                if (diseaseIdBuilder.length() > 0) {
                    diseaseIdBuilder.append(",");
                }
                // Each CUI gets the "UMLS_" prefix before it is joined, so ["C0006142","C0678222"]
                // becomes "UMLS_C0006142,UMLS_C0678222".
                diseaseIdBuilder.append("UMLS_").append(disease);
            }

            String diseaseId = diseaseIdBuilder.toString();
            params.put("disease", diseaseId);
            String urlType = "gda";

            ArrayList<String> searchItem = new ArrayList<>();
            searchItem.add("geneNcbiID");
            Map<String, ArrayList<String>> geneIds = jsonParser.parseJSON(searchItem, params, urlType);
            // Adds the gene IDs of every gene associated with the listed diseases under the
            // current filters.
            geneIdList.addAll(geneIds.get("geneNcbiID"));
        }

        // Remove duplicates and return the list
        return new ArrayList<>(new HashSet<>(geneIdList));
    }

    /**
     * The gene branch sends the whole gene text as one free-text search and collects symbols
     * without applying filters. The disease branch asks "gda" for "symbolOfGene" with filters and
     * disease IDs. The result is the de-duplicated union, in no set order.
     */
    @Override
    public ArrayList<String> getGeneList(GuiParameters searchParams) {
        JsonParser jsonParser = new JsonParser();

        if ((searchParams.getGenSearchText() == null || searchParams.getGenSearchText().isEmpty()) && (searchParams.getDisSearchText() == null || searchParams.getDisSearchText().isEmpty())) {
             throw new IllegalArgumentException("Please, introduce a valid lists of both genes or disease identifiers");
        }
        ArrayList<String> geneSymbolList = new ArrayList<>();
        // Process gene IDs if provided
        if ((searchParams.getGenSearchText() != null) && !(searchParams.getGenSearchText().isEmpty())) {
            Map<String, String> params = new HashMap<>();
            params.put("gene_free_text_search_string", searchParams.getGenSearchText().trim().replaceAll("\\s+", ""));
            String urlType = "gene";
            ArrayList<String> searchItem = new ArrayList<>();
            searchItem.add("symbolOfGene");
            Map<String, ArrayList<String>> geneSymbols = jsonParser.parseJSON(searchItem, params,urlType);
            // Symbols from the free-text search are added as returned, before de-duplication.
            geneSymbolList.addAll(geneSymbols.get("symbolOfGene"));
        }
        String urlType = "gda";
        ArrayList<String> searchItem = new ArrayList<>();
        searchItem.add("symbolOfGene");
        // These filter parameters are used only by the disease branch below.
        Map<String, String> params = getParamsFromGuiParameters(searchParams);
        // Process disease IDs if provided
        if ((searchParams.getDisSearchText() != null) && !searchParams.getDisSearchText().isEmpty()) {
            ArrayList<String> diseases = disWildCard(searchParams.getDisSearchText());
            StringBuilder diseaseIdBuilder = new StringBuilder();
            for (String disease: diseases) {
                if (diseaseIdBuilder.length() > 0) {
                    diseaseIdBuilder.append(",");
                }
                diseaseIdBuilder.append("UMLS_").append(disease);
            }

            String diseaseId = diseaseIdBuilder.toString();
            params.put("disease", diseaseId);
            Map<String, ArrayList<String>> geneSymbols = jsonParser.parseJSON(searchItem, params, urlType);
            geneSymbolList.addAll(geneSymbols.get("symbolOfGene"));
        }
        // Remove duplicates and return the list
        return new ArrayList<> (new HashSet<>(geneSymbolList));
    }

    /**
     * The guard looks only at gene and disease text, so variant text on its own does not satisfy
     * it. Variant text is queried directly as the "variant" parameter for "strID". Gene and
     * disease text then add "variantStrID" values from filtered "vda" queries.
     */
    @Override
    public ArrayList<String> getVariantList(GuiParameters searchParams) {
        JsonParser jsonParser = new JsonParser();

        if ((searchParams.getGenSearchText() == null || searchParams.getGenSearchText().isEmpty()) && (searchParams.getDisSearchText() == null || searchParams.getDisSearchText().isEmpty())) {
            throw new IllegalArgumentException("Please, introduce a valid lists of both genes or disease identifiers");
        }

        ArrayList<String> varIdList = new ArrayList<>();

        if (searchParams.getVarSearchText() != null && !searchParams.getVarSearchText().isEmpty()) {
            Map<String, String> params = new HashMap<>();
            params.put("variant", searchParams.getVarSearchText().trim().replaceAll("\\s+", ""));
            String urlType = "variant";
            ArrayList<String> searchItem = new ArrayList<>();
            searchItem.add("strID");
            Map<String, ArrayList<String>> allVariantIdsMap = jsonParser.parseJSON(searchItem, params, urlType);
            // The parser's list becomes the working list, and the branches below append to it.
            varIdList = allVariantIdsMap.getOrDefault("strID", new ArrayList<>());
        }
        // The same search item is reused by both "vda" queries so that their results land in one
        // column.
        String urlType = "vda";
        ArrayList<String> searchItem = new ArrayList<>();
        searchItem.add("variantStrID");

        // Process gene IDs if provided
        if ((searchParams.getGenSearchText() != null) && !searchParams.getGenSearchText().isEmpty()) {
            Map<String, String> params = getParamsFromGuiParameters(searchParams);
            ArrayList<String> genes = genWildCard(searchParams.getGenSearchText());
            String geneNcbiId = String.join(",", genes);
            params.put("gene", geneNcbiId);
            Map<String, ArrayList<String>> variantIds = jsonParser.parseJSON(searchItem, params, urlType);
            // Variant IDs associated with the resolved genes under the GUI filters.
            varIdList.addAll(variantIds.get("variantStrID"));
        }

        // Process disease IDs if provided
        if ((searchParams.getDisSearchText() != null) && !(searchParams.getDisSearchText().isEmpty())) {
            Map<String, String> params = getParamsFromGuiParameters(searchParams);
            ArrayList<String> diseases = disWildCard(searchParams.getDisSearchText());
            StringBuilder diseaseIdBuilder = new StringBuilder();
            for (String disease : diseases) {
                if (diseaseIdBuilder.length() > 0) {
                    diseaseIdBuilder.append(",");
                }
                diseaseIdBuilder.append("UMLS_").append(disease);
            }

            String diseaseId = diseaseIdBuilder.toString();
            params.put("disease", diseaseId);

            Map<String, ArrayList<String>> variantIds = jsonParser.parseJSON(searchItem, params, urlType);
            varIdList.addAll(variantIds.get("variantStrID"));
        }

        // Remove duplicates and return the list
        return new ArrayList<>(new HashSet<>(varIdList));
    }
    /**
     * Disease text is sent whole as one free-text search, not split on commas, and returns disease
     * names without filters. Gene text adds "diseaseName" values from a filtered "gda" query. The
     * result is de-duplicated and unordered.
     */
    @Override
    public ArrayList<String> getDiseaseList(GuiParameters searchParams) {
        JsonParser jsonParser = new JsonParser();
        // Validate input
        if ((searchParams.getGenSearchText() == null || searchParams.getGenSearchText().isEmpty()) && (searchParams.getDisSearchText() == null || searchParams.getDisSearchText().isEmpty())) {
            throw new IllegalArgumentException("Please, introduce a valid lists of both genes or disease identifiers");
        }

        ArrayList<String> diseaseList = new ArrayList<>();

        // Process disease IDs if provided
        if ((searchParams.getDisSearchText() != null) && !(searchParams.getDisSearchText().isEmpty())) {
            String trimmedDiseaseName = searchParams.getDisSearchText().trim(); // Eliminar espacios innecesarios
            // Formatear el t√©rmino de b√∫squeda para la API
            String formattedDiseaseName = trimmedDiseaseName.replaceAll("(?<=\\S)\\s+(?=\\S)", "%20");
            Map<String, String> params = new HashMap<>();
            params.put("disease_free_text_search_string", formattedDiseaseName);
            ArrayList<String> searchItemAll = new ArrayList<>();
            searchItemAll.add("name");
            String urlType = "disease";
            Map<String, ArrayList<String>> allDiseaseMap = jsonParser.parseJSON(searchItemAll, params, urlType);
            // This replaces the empty list with the parser's list, and the gene branch below
            // appends to it.
            diseaseList = allDiseaseMap.get("name");


        }
        // Process gene IDs if provided
        String urlType = "gda";
        ArrayList<String> searchItem = new ArrayList<>();
        searchItem.add("diseaseName");
        // Gene text resolved by genWildCard, capped at 100 IDs, becomes the "gene" parameter.
        if ((searchParams.getGenSearchText() != null) &&!searchParams.getGenSearchText().isEmpty()) {
            Map<String, String> params = getParamsFromGuiParameters(searchParams);
            ArrayList<String> genes = genWildCard(searchParams.getGenSearchText());
            String geneNcbiId = String.join(",", genes);
            params.put("gene", geneNcbiId);
            Map<String, ArrayList<String>>diseaseNames = jsonParser.parseJSON(searchItem, params, urlType);
            diseaseList.addAll(diseaseNames.get("diseaseName"));

        }




        // Remove duplicates and return the list
        return new ArrayList<>(new HashSet<>(diseaseList));
    }

    /**
     * Runs up to three filtered "vda" queries, one each for variant, gene and disease text, and
     * merges the "diseaseName" values. "diseaseUMLSCUI" is requested as well but is not collected
     * here.
     */
    @Override
    public ArrayList<String> getDiseaseListVariant(GuiParameters searchParams) {
        JsonParser jsonParser = new JsonParser();
        if ((searchParams.getGenSearchText() == null || searchParams.getGenSearchText().isEmpty()) && (searchParams.getDisSearchText() == null || searchParams.getDisSearchText().isEmpty())) {
            throw new IllegalArgumentException("Please, introduce a valid lists of both genes or disease identifiers");
        }

        String urlType = "vda";
        ArrayList<String> searchItem = new ArrayList<>();
        searchItem.add("diseaseUMLSCUI");
        searchItem.add("diseaseName");

        ArrayList<String> diseaseNameList = new ArrayList<>();
        // Variant text passes through varWildCard, so only exact rsIDs survive. If none do,
        // "variant" is sent as an empty string.
        if (searchParams.getVarSearchText() != null && !searchParams.getVarSearchText().isEmpty()) {
            Map<String, String> params = getParamsFromGuiParameters(searchParams);
            // For example "rs1,foo" gives [rs1], sent as "rs1".
            ArrayList<String> variants = varWildCard(searchParams.getVarSearchText());
            String variantsId = String.join(",", variants);
            params.put("variant", variantsId);
            Map<String, ArrayList<String>> resultsMap = jsonParser.parseJSON(searchItem, params, urlType);
            diseaseNameList.addAll(resultsMap.get("diseaseName"));

        }
        // Process gene IDs if provided
        if ((searchParams.getGenSearchText() != null) && !searchParams.getGenSearchText().isEmpty()) {
            Map<String, String> params = getParamsFromGuiParameters(searchParams);
            ArrayList<String> genes = genWildCard(searchParams.getGenSearchText());
            String geneNcbiId = String.join(",", genes);
            params.put("gene",geneNcbiId);
            Map<String, ArrayList<String>> diseaseNames = jsonParser.parseJSON(searchItem, params, urlType);
            diseaseNameList.addAll(diseaseNames.get("diseaseName"));
        }
        // Process disease IDs if provided
        if ((searchParams.getDisSearchText() != null) && !searchParams.getDisSearchText().isEmpty()) {
            Map<String, String> params = getParamsFromGuiParameters(searchParams);
            ArrayList<String> diseases = disWildCard(searchParams.getDisSearchText());
            StringBuilder diseaseIdBuilder = new StringBuilder();
            for (String disease : diseases) {
                if (diseaseIdBuilder.length() > 0) {
                    diseaseIdBuilder.append(",");
                }
                diseaseIdBuilder.append("UMLS_").append(disease);
            }

            String diseaseId = diseaseIdBuilder.toString();
            params.put("disease", diseaseId);
            Map<String, ArrayList<String>> diseaseNames = jsonParser.parseJSON(searchItem, params, urlType);
            diseaseNameList.addAll(diseaseNames.get("diseaseName"));
        }
        // Remove duplicates and return the list
        return new ArrayList<>(new HashSet<>(diseaseNameList));
    }


    /**
     * Same three-query shape as the variant disease list, but collects "geneSymbol_keyword" values
     * from "vda" for variant, gene and disease text, then de-duplicates them.
     */
    @Override
    public ArrayList<String> getGeneListVariant(GuiParameters searchParams) {
        JsonParser jsonParser = new JsonParser();
        if ((searchParams.getGenSearchText() == null || searchParams.getGenSearchText().isEmpty()) && (searchParams.getDisSearchText() == null || searchParams.getDisSearchText().isEmpty())) {
            throw new IllegalArgumentException("Please, introduce a valid lists of both genes or disease identifiers");
        }
        ArrayList<String> geneSymbolList = new ArrayList<>();

        String urlType = "vda";
        ArrayList<String> searchItem = new ArrayList<>();
        searchItem.add("geneSymbol_keyword");


        // Variant text alone does not pass the guard above; it is only used when gene or disease
        // text is present too.
        if ((searchParams.getVarSearchText() != null) && !searchParams.getVarSearchText().isEmpty()) {
            Map<String, String> params = getParamsFromGuiParameters(searchParams);
            ArrayList<String> variants = varWildCard(searchParams.getVarSearchText());
            String variantsId = String.join(",", variants);
            // Trimming the joined string has no effect when varWildCard returned IDs, since they
            // contain no spaces.
            params.put("variant", variantsId.trim());

            Map<String, ArrayList<String>> resultsMap = jsonParser.parseJSON(searchItem, params, urlType);
            geneSymbolList.addAll(resultsMap.get("geneSymbol_keyword"));

        }


        // Process gene IDs if provided
        if ((searchParams.getGenSearchText() != null) && !searchParams.getGenSearchText().isEmpty()) {
            Map<String, String> params = getParamsFromGuiParameters(searchParams);
            ArrayList<String> genes = genWildCard(searchParams.getGenSearchText());
            String geneNcbiId = String.join(",", genes);
            params.put("gene",geneNcbiId);
            Map<String, ArrayList<String>> geneSymbols = jsonParser.parseJSON(searchItem, params, urlType);
            geneSymbolList.addAll(geneSymbols.get("geneSymbol_keyword"));
        }

        // Process disease IDs if provided
        if ((searchParams.getDisSearchText() != null) && !searchParams.getDisSearchText().isEmpty()) {
            Map<String, String> params = getParamsFromGuiParameters(searchParams);
            ArrayList<String> diseases = disWildCard(searchParams.getDisSearchText());
            StringBuilder diseaseIdBuilder = new StringBuilder();
            for (String disease : diseases) {
                if (diseaseIdBuilder.length() > 0) {
                    diseaseIdBuilder.append(",");
                }
                diseaseIdBuilder.append("UMLS_").append(disease);
            }

            String diseaseId = diseaseIdBuilder.toString();
            params.put("disease", diseaseId);

            Map<String, ArrayList<String>> geneSymbols = jsonParser.parseJSON(searchItem, params, urlType);
            geneSymbolList.addAll(geneSymbols.get("geneSymbol_keyword"));
        }
        // Remove duplicates and return the list
        return new ArrayList<>(new HashSet<>(geneSymbolList));
    }

    /**
     * Rebuilds the gene-disease network with the same search parameters, which means a full new
     * API request. It then keeps the trimmed, all-digit entries of "genList" in first-seen order
     * and fetches their attributes from "gene" in blocks of 99 through parseJSONDict. Results from
     * all blocks are merged by key into one map.
     */
    @Override
    public HashMap<String, HashMap<String, String>> getGeneAttributes(GuiParameters searchParams) {

        // The parameter map is reused across blocks, and each block overwrites "gene".
        JsonParser jsonParser = new JsonParser();
        // Obtener los par√°metros necesarios
        Map<String, String> params = new HashMap<>();


        // Obtener la lista de genes de la red principal
        HashMap<String, ArrayList<String>> gdaNetwork = getGeneDiseaseNetworkBySrc(searchParams);
        // Any exception from the network call, such as the IllegalArgumentException for empty
        // search text, propagates out of this method.
        ArrayList<String> genes = gdaNetwork.get("genList");

        // Usar un LinkedHashSet para mantener el orden y evitar duplicados
        Set<String> geneIds = new LinkedHashSet<>();
        // A network without "genList" yields no IDs, no requests and an empty map.
        if (genes != null) {
            for (String gene : genes) {
                // Only digit-only entries pass, so symbols or other non-numeric values in the
                // column are dropped.
                if (gene != null && gene.trim().matches("\\d+")) {
                    geneIds.add(gene.trim());
                }
            }
        }

        List<String> geneIdList = new ArrayList<>(geneIds);

        // Crear el mapa de resultados para almacenar los atributos de los genes
        Map<String, HashMap<String, String>> resultMap = new HashMap<>();

        // Procesar la API en bloques de 99 genes
        for (int i = 0; i < geneIdList.size(); i += 99) {
            // For example 250 IDs give blocks [0,99), [99,198) and [198,250), which is three
            // requests.
            int end = Math.min(i + 99, geneIdList.size());
            List<String> sublist = geneIdList.subList(i, end);
            String geneId =String.join(",", sublist);
            // Realizar la llamada a la API usando parseJSONDict
            params.put("gene", geneId);
            System.out.println(params);
            // putAll lets a key returned by a later block replace the same key from an earlier
            // one.
            Map<String, HashMap<String, String>> partialResult = jsonParser.parseJSONDict(params,"gene");
            resultMap.putAll(partialResult);

        }
        return new HashMap<>(resultMap);
    }



    /**
     * Picks the source network by the active tab: "VariantDisTabPane" rebuilds the variant-disease
     * network, and any other value, including null, rebuilds the gene-disease one. The disease
     * entries are then queried on "disease" in blocks of 99.
     */
    @Override
    public HashMap<String, HashMap<String,String>> getDiseaseAttributes(GuiParameters searchParams){

        JsonParser jsonParser = new JsonParser();
        Map<String, String> params = new HashMap<>();
        String networkType = searchParams.getActiveTab();
        // Variable para almacenar la lista de enfermedades
        ArrayList<String> diseases;

        System.out.println(networkType);
        // Obtener la lista de enfermedades de la red principal seg√∫n el tipo de la red
        if (networkType != null && networkType.equals("VariantDisTabPane")) {
            HashMap<String, ArrayList<String>> vdaNetwork = getVariantDiseaseNetworkBySrc(searchParams);
            // getOrDefault makes a network without "disList" give an empty list instead of null.
            diseases = vdaNetwork.getOrDefault("disList", new ArrayList<>());
        } else {
            HashMap<String, ArrayList<String>> gdaNetwork = getGeneDiseaseNetworkBySrc(searchParams);
            diseases = gdaNetwork.getOrDefault("disList", new ArrayList<>());
        }

// Usar un LinkedHashSet para mantener el orden y evitar duplicados
        Set<String> diseaseIds = new LinkedHashSet<>();

        // An empty network, or one with only ERRORS, has no "disList" and gives no diseases.
        for (String disease : diseases) {
            // Verificar si la cadena es no nula y no vac√≠a
            if (disease != null && !disease.trim().isEmpty()) {
                // The prefix test below ignores case. "C0006142" becomes "UMLS_C0006142", while
                // "umls_C0006142" is kept as it is and counts as a different set entry from
                // "UMLS_C0006142".
                String diseaseId = disease.trim();
                // Usar regionMatches para comprobar de manera case-insensitive si disease ya comienza con el patr√≥n
                diseaseIds.add(diseaseId.regionMatches(true, 0, "UMLS_", 0, "UMLS_".length())
                        ? diseaseId
                        : "UMLS_" + diseaseId);
            }
        }

// Convertir el conjunto a una lista
        List<String> diseaseIdList = new ArrayList<>(diseaseIds);

        // Crear el mapa de resultados para almacenar los atributos de las enfermedades
        Map<String, HashMap<String, String>> resultMap = new HashMap<>();

        // Procesar la API en bloques de 99 enfermedades
        for (int i = 0; i < diseaseIdList.size(); i += 99) {
            // For example 100 diseases give two requests, with 99 and 1 IDs.
            int end = Math.min(i + 99, diseaseIdList.size());
            List<String> sublist = diseaseIdList.subList(i, end);
            String diseaseId =String.join(",", sublist);
            // Realizar la llamada a la API usando parseJSONDict
            params.put("disease", diseaseId);
            System.out.println(params);
            Map<String, HashMap<String, String>> partialResult = jsonParser.parseJSONDict(params,"disease");
            resultMap.putAll(partialResult);

        }
        return new HashMap<>(resultMap);
    }

    /**
     * Always rebuilds the variant-disease network, whatever tab is active, and queries its
     * "varList" on "variant" in blocks of 99. The HashSet removes duplicates but does not keep
     * order, so block membership can vary between runs. Entries are used as given, with no format
     * filter.
     */
    public HashMap<String, HashMap<String, String>> getVariantAttributes(GuiParameters searchParams) {

        JsonParser jsonParser = new JsonParser();
        // Obtener los par√°metros necesarios
        Map<String, String> params = new HashMap<>();


        // Obtener la lista de variantes de la red principal
        HashMap<String, ArrayList<String>> vdaNetwork = getVariantDiseaseNetworkBySrc(searchParams);
        // A network without "varList" yields an empty map with no requests.
        ArrayList<String> variants = vdaNetwork.getOrDefault("varList", new ArrayList<>());

        // Usar un HashSet para evitar duplicados
        Set<String> varIds = new HashSet<>(variants);
        System.out.println(varIds);

        // Copied to a list so that subList can cut it into blocks.
        List<String> varIdList = new ArrayList<>(varIds);


        // Crear el mapa de resultados para almacenar los atributos de las variantes
        Map<String, HashMap<String, String>> resultMap = new HashMap<>();

        // Procesar la API en bloques de 99 variantes
        for (int i = 0; i < varIdList.size(); i += 99) {
            int end = Math.min(i + 99, varIdList.size());
            List<String> sublist = varIdList.subList(i, end);
            String varId =String.join("," , sublist);
            // Realizar la llamada a la API usando parseJSONDict
            params.put("variant", varId);
            System.out.println(params);
            Map<String, HashMap<String, String>> partialResult = jsonParser.parseJSONDict(params,"variant");
            resultMap.putAll(partialResult);


        }
        return new HashMap<>(resultMap);
    }


    /**
     * For every unordered pair of resolved genes, sends one "gda" request with both IDs and
     * records the size of the returned "diseaseUMLSCUI" list as it is. The three result lists are
     * parallel, so index k of gen1List, gen2List and nrCommonDiseases describe the same pair.
     * Search text must be non-null; empty text returns only an "ERRORS" entry.
     */
    @Override
    public HashMap<String, ArrayList<String>> getGeneProjectionBySrc(GuiParameters searchParams) {
        // Initialize JsonParser to make API calls
        JsonParser jsonParser = new JsonParser();
        HashMap<String, ArrayList<String>> result = new HashMap<>();
        ArrayList<String> errors = new ArrayList<>();

        // Get the search query for genes
        String searchText = searchParams.getGenSearchText();

        // Use LinkedHashSet to maintain order and remove duplicates
        Set<String> geneIds = new LinkedHashSet<>();

        // Calling isEmpty directly means a null gene text throws NullPointerException here.
        if (!searchText.isEmpty()) {
            // Split the search text by commas and add to the list of gene terms
            ArrayList<String> pieces = new ArrayList<>(Arrays.asList(searchText.split(",")));

            // Process each gene term
            if (!pieces.isEmpty()) {
                // Each comma piece goes through genWildCard separately with its own limit of 100,
                // so the combined set can exceed 100 genes.
                for (String piece : pieces) {
                    // Handle wildcard search if '*' is present in the gene term
                    if (piece.contains("*")) {
                        // Both branches make the same call; a piece containing "*" matches none of
                        // genWildCard's ID or symbol patterns and is sent as free text.
                        ArrayList<String> genesWildCard = genWildCard(piece);
                        geneIds.addAll(genesWildCard);
                    } else {
                        ArrayList<String> genesWildCard = genWildCard(piece);
                        geneIds.addAll(genesWildCard);
                    }
                }
            }


            ArrayList<String> searchItems = new ArrayList<>();
            searchItems.add("diseaseUMLSCUI");
            String urlType = "gda";

            // Get the parameters for the search (e.g., source)
            Map<String, String> params = getParamsFromGuiParameters(searchParams);

            // Initialize lists to store the results (gene pairs and number of common diseases)
            ArrayList<String> gen1List = new ArrayList<>();
            ArrayList<String> gen2List = new ArrayList<>();
            ArrayList<String> nrCommonDiseases = new ArrayList<>();

            // Calculate intersections of diseases between pairs of genes
            for (int i = 0; i < geneIds.size(); i++) {
                // n genes give n(n-1)/2 requests, for example 10 genes give 45.
                for (int j = i + 1; j < geneIds.size(); j++) {
                    // toArray follows the LinkedHashSet insertion order, so indices i and j name
                    // the same genes on every pass and each pair is visited once with i < j.
                    String geneId1 = (String) geneIds.toArray()[i];
                    String geneId2 = (String) geneIds.toArray()[j];
                    // The pair is sent as one "gene" value; the GUI filters in params stay the
                    // same for every pair.
                    String geneIdPair = geneId1 + "," + geneId2;

                    // Add gene pair to API request parameters
                    params.put("gene", geneIdPair);

                    // Parse the API response to get the associated diseases
                    Map<String, ArrayList<String>> genDiseasesMap = jsonParser.parseJSON(searchItems, params, urlType);
                    // The list length is stored without de-duplication.
                    ArrayList<String> commonDiseases = genDiseasesMap.get("diseaseUMLSCUI");

                    // Add common disease count and gene pair to result lists
                    nrCommonDiseases.add(String.valueOf(commonDiseases.size()));
                    // Appended in step with nrCommonDiseases to keep the three lists aligned.
                    gen1List.add(geneId1);
                    gen2List.add(geneId2);
                }
            }

            // Add the results to the network result map
            result.put("gen1List", gen1List);
            result.put("gen2List", gen2List);
            result.put("nrCommonDiseases", nrCommonDiseases);
        } else {
            // If no search text, add error message
            errors.add("Enter a gene to filter the projection. (Use '*' in the search field to see a list of genes)");
            result.put("ERRORS", errors);
        }

        // Return the final result
        return result;
    }
    /**
     * Pieces in CUI form are added directly; other pieces are expanded through disWildCard. Each
     * ordered pair of the resulting CUIs, the diagonal included, is queried on "gda_evidence", and
     * the distinct gene and source counts are recorded. Search text must be non-null; empty text
     * gives only an "ERRORS" entry.
     */
    @Override
    public HashMap<String, ArrayList<String>> getDiseaseProjectionBySrc(GuiParameters searchParams) {
        JsonParser jsonParser = new JsonParser();
        HashMap<String, ArrayList<String>> result = new HashMap<>();
        ArrayList<String> errors = new ArrayList<>();

        // Extract search parameters
        String searchText = searchParams.getDisSearchText();


        if (!searchText.isEmpty()) {
            // Split into list of disease terms (can be names or CUIs)
            ArrayList<String> pieces = new ArrayList<>(Arrays.asList(searchText.split(",")));

            // Use a set to avoid duplicates
            Set<String> diseaseIds = new LinkedHashSet<>();


            if (!pieces.isEmpty()) {
                // Only text expansions count toward the limit of 15 below; directly added CUIs do
                // not.
                int diseaseCount = 0;
                for (String piece : pieces) {
                    System.out.println("piece: " +piece);
                    String trimmedPiece = piece.trim();
                    // The piece is trimmed here, so " C0006142" is recognised as a CUI, unlike in
                    // disWildCard.
                    if (!trimmedPiece.matches("^C[0-9]{7}$")) {
                        ArrayList <String> diseasesWildCard = disWildCard(trimmedPiece);
                        diseaseIds.addAll(diseasesWildCard);
                        diseaseCount += diseasesWildCard.size();
                        // The check runs after a whole expansion, so a single piece can add up to
                        // 100 CUIs. For example, a first piece expanding to 40 CUIs stops the
                        // loop, and later pieces are ignored.
                        if (diseaseCount >= 15) {
                            break;
                        }

                    } else {
                        diseaseIds.add(trimmedPiece);  // Directly add the UMLS CUI
                    }
                }
            }
            ArrayList<String> dis1List = new ArrayList<>();
            ArrayList<String> dis2List = new ArrayList<>();
            ArrayList<String> sources = new ArrayList<>();
            ArrayList<String> nrSources = new ArrayList<>();
            ArrayList<String> nrCommonGenes = new ArrayList<>();

            // Calculate common genes between disease pairs
            for (String diseaseId1 : diseaseIds) {
                for (String diseaseId2 : diseaseIds) {


                    // Only an empty ID paired with itself reaches this branch; it appends the
                    // message and skips the request for that pair.
                    if (diseaseId1.equals(diseaseId2) && diseaseId2.isEmpty()) {
                        errors.add("No results for the given parameters.");
                        result.put("ERRORS", errors);
                        continue;
                    }

                    ArrayList<String> searchItems = new ArrayList<>();
                    searchItems.add("geneNcbiID");
                    searchItems.add("source");
                    String urlType = "gda_evidence";

                    Map<String, String> params = getParamsFromGuiParameters(searchParams);
                    // Both CUIs go into one "disease" value with the "UMLS_" prefix; for a
                    // diagonal pair the same CUI appears twice.
                    params.put("disease", "UMLS_" + diseaseId1 + ",UMLS_" + diseaseId2);

                    // Call API to get the genes associated with each disease
                    Map<String, ArrayList<String>> searchResults = jsonParser.parseJSON(searchItems, params, urlType);

                    ArrayList<String> pairGenes = searchResults.get("geneNcbiID");
                    ArrayList<String> pairSources = searchResults.get("source");

                    // Get unique sources and genes
                    Set<String> uniqueSources = new HashSet<>(pairSources);
                    // Counts distinct gene IDs and distinct sources for this pair only.
                    Set<String> uniqueGenes = new HashSet<>(pairGenes);
                    nrSources.add(String.valueOf(uniqueSources.size()));
                    nrCommonGenes.add(String.valueOf(uniqueGenes.size()));
                    // Add disease IDs and sources to results
                    dis1List.add(diseaseId1);
                    dis2List.add(diseaseId2);
                    // "sources" is not aligned with dis1List. Each pair appends nrSources[k]
                    // entries, so pair k's sources start at the sum of nrSources for the earlier
                    // pairs. For example, counts 2 and 3 put pair 1's sources at indices 2 to 4,
                    // in HashSet order.
                    sources.addAll(uniqueSources);
                }
            }

            // Add results to the final map
            result.put("dis1List", dis1List);
            result.put("dis2List", dis2List);
            result.put("nrSources", nrSources);
            result.put("nrCommonGenes", nrCommonGenes);
            result.put("sources", sources);

        } else {
            errors.add("Enter a disease to filter the projection. (Use '*' in the search field to see a list of diseases)");
            result.put("ERRORS", errors);
        }

        return result;
    }
    /**
     * Needs disease or gene text, otherwise it throws IllegalArgumentException. Disease text
     * becomes a "UMLS_"-prefixed "disease" list, and gene text becomes "gene" IDs or "gene_symbol"
     * values depending on its shape. parseJSONDictList runs on "gda", with or without an
     * association-type condition. The parser's map is returned, with "ERRORS" added when it is
     * empty or the API key is missing.
     */
    @Override
    public HashMap<String, ArrayList<String>> getGeneDiseaseNetworkBySrc(GuiParameters searchParams) {
        HashMap<String, ArrayList<String>> result = new HashMap<>();
        ArrayList<String> errors = new ArrayList<>();

        // Crear los par√°metros para la petici√≥n
        Map<String, String> params = getParamsFromGuiParameters(searchParams);
        String searchItemCondition = "geneProteinClassNames";
        String conditionValue = searchParams.getAssociationType();
        String searchDisText = searchParams.getDisSearchText();
        String searchGenText = searchParams.getGenSearchText();

        String urlType = "gda";

        // Instancia del JsonParser
        JsonParser jsonParser = new JsonParser();

        // Validaciones de los criterios de b√∫squeda
        if ((searchDisText == null || searchDisText.isEmpty()) &&
                (searchGenText == null || searchGenText.isEmpty())) {
            // These entries go into a map that is never returned on this path; callers only see
            // the exception.
            errors.add("Network too big to be created, add params to your search.");
            result.put("ERRORS", errors);
            throw new IllegalArgumentException("Network too big to be created, add params to your search.");
        }

        try {
            // Procesar DisText
            if (searchDisText != null && !searchDisText.isEmpty()) {
                System.out.println("searchDisText:" + searchDisText);
                ArrayList<String> diseases = disWildCard(searchDisText);
                int count = 0;
                // CUIs from disWildCard, at most 100, are joined with the "UMLS_" prefix.
                StringBuilder diseaseIdBuilder = new StringBuilder();
                for (String disease : diseases) {
                    if (count >= 100) {
                        break;
                    }
                    if (diseaseIdBuilder.length() > 0) {
                        diseaseIdBuilder.append(",");
                    }
                    diseaseIdBuilder.append("UMLS_").append(disease);
                }

                String diseaseId = diseaseIdBuilder.toString();
                params.put("disease", diseaseId);
                System.out.print(diseases);
            }

            // Procesar GenText
            if (searchGenText != null && !searchGenText.isEmpty()) {
                // Exactly one of "gene" or "gene_symbol" is set, chosen by the first pattern the
                // raw text matches.
                StringBuilder geneNcbiIdBuilder = new StringBuilder();


                // If it matches numeric IDs separated by comma/semicolon
                if (searchGenText.matches("(\\d+\\s*[;,]\\s*)*\\d+")) {
                    // Our search is only numeric IDs
                    ArrayList<String> pieces = new ArrayList<>(Arrays.asList(searchGenText.split("[;,]")));
                    // Numeric IDs are trimmed and cut to the first 99 pieces, without
                    // de-duplication. For the 100 IDs in main, the last one, 469, would be
                    // dropped, while repeats such as 278 and 153 would both be sent.
                    int limit = Math.min(99, pieces.size());
                    for (int i = 0; i < limit; i++) {
                        String trimmedPiece = pieces.get(i).trim();
                        if (geneNcbiIdBuilder.length() > 0) {
                            geneNcbiIdBuilder.append(",");
                        }
                        geneNcbiIdBuilder.append(trimmedPiece);
                    }
                    params.put("gene", geneNcbiIdBuilder.toString());
                }
                // 2) If it looks like gene symbols (letters, digits, hyphens) separated by , or ;
                else if (searchGenText.matches("[A-Z0-9-]+([;,][A-Z0-9-]+)*")) {
                    // Uppercase symbols are sent as "gene_symbol" without any lookup. Digit-only
                    // text never reaches here because the numeric branch is tested first. "TP53,
                    // BRCA1" fails both patterns because of the space and falls through to
                    // genWildCard.
                    ArrayList<String> pieces = new ArrayList<>(Arrays.asList(searchGenText.split("[;,]")));
                    int limit = Math.min(99, pieces.size());
                    for (int i = 0; i < limit; i++) {
                        String symbol = pieces.get(i).trim();
                        if (!symbol.isEmpty()) {
                            if (geneNcbiIdBuilder.length() > 0) {
                                geneNcbiIdBuilder.append(",");
                            }
                            geneNcbiIdBuilder.append(symbol);
                        }
                    }
                    params.put("gene_symbol", geneNcbiIdBuilder.toString());
                }
                // 3) Otherwise, use the wildcard/Ensembl/free text logic
                else {
                    // The IDs are joined unchanged; genWildCard already caps them at 100.
                    ArrayList<String> genes = genWildCard(searchGenText);
                    for (String geneId : genes) {
                        if (geneNcbiIdBuilder.length() > 0) {
                            geneNcbiIdBuilder.append(",");
                        }
                        geneNcbiIdBuilder.append(geneId);
                    }
                    String geneNcbiId = geneNcbiIdBuilder.toString();
                    params.put("gene", geneNcbiId);
                }
            }

            // Realizar la llamada a la API y obtener los resultados
            if (!"Any".equalsIgnoreCase(conditionValue) && conditionValue != null) {
                // getAssociationType is used as the value of a condition on
                // "geneProteinClassNames". The null test is needed because
                // "Any".equalsIgnoreCase(null) is false, so a null type would otherwise take this
                // filtered branch.
                result = jsonParser.parseJSONDictList(params, urlType, searchItemCondition, conditionValue);
            } else {
                result = jsonParser.parseJSONDictList(params, urlType);
            }

            System.out.println(params);

            // Validar resultados
            if (result.isEmpty()) {
                // This adds an "ERRORS" key to the parser's empty map, which callers such as
                // getDiseaseAttributes then read as a network without columns.
                errors.add("Result is empty, please change your params");
                result.put("ERRORS", errors);
            }

            // The key is checked after the request, so a missing key adds its message even when
            // data came back.
            String apiKey = databaseManager.getApiKey();
            if (apiKey == null || apiKey.trim().isEmpty()) {
                errors.add("Invalid or missing API key. Please, introduce your API key in Apps \u2192 DISGENET \u2192 Set API key.");
                result.put("ERRORS", errors);
            }

        } catch (RuntimeException e) {
            // The local result is discarded on this path; callers get a new RuntimeException that
            // carries only the original message text.
            errors.add("An error occurred while processing the request. Please, check your params");
            result.put("ERRORS", errors);
            e.printStackTrace();
            throw new RuntimeException("An error occurred while making the API request: " + e.getMessage());
        }

        return result;
    }

    /**
     * Like the gene network, but it also accepts variant text, always queries "vda" without an
     * association-type condition, and has no "gene_symbol" branch. The empty-input check throws
     * before the try. Failures after that point are caught, printed, and reported as "ERRORS" in
     * the returned map instead of being rethrown.
     */
    @Override
    public HashMap<String, ArrayList<String>> getVariantDiseaseNetworkBySrc(GuiParameters searchParams) {
        HashMap<String, ArrayList<String>> result = new HashMap<>();
        ArrayList<String> errors = new ArrayList<>();

        // Crear los par√°metros para la petici√≥n
        Map<String, String> params = getParamsFromGuiParameters(searchParams);
        String searchDisText = searchParams.getDisSearchText();
        String searchVarText = searchParams.getVarSearchText();
        String searchGenText = searchParams.getGenSearchText();

        String urlType = "vda";

        // Instancia del JsonParser
        JsonParser jsonParser = new JsonParser();
        // Validaciones de los criterios de b√∫squeda
        if ((searchDisText == null || searchDisText.isEmpty()) &&
                (searchGenText == null || searchGenText.isEmpty()) &&
                (searchVarText == null || searchVarText.isEmpty())) {
            // Any one of the three texts is enough to pass this check.
            errors.add("Network too big to be created, add params to your search.");
            result.put("ERRORS", errors);
            throw new IllegalArgumentException("Network too big to be created, add params to your search.");
        }

        // Each present text adds its own parameter, and one request combines them all.
        try {
            // Procesar VarText
            if (searchVarText != null && !searchVarText.isEmpty()) {
                // Only exact rsIDs survive varWildCard: "rs1, foo" sends "rs1", and text with no
                // valid rsID sends an empty "variant".
                ArrayList<String> variants = varWildCard(searchVarText);
                String variantId =String.join(",", variants);
                params.put("variant", variantId);
                System.out.println("variantID:");
                System.out.println(variants);
                System.out.println(searchVarText);
            }

            // Procesar DisText
            if (searchDisText != null && !searchDisText.isEmpty()) {
                ArrayList<String> diseases = disWildCard(searchDisText);
                StringBuilder diseaseIdBuilder = new StringBuilder();
                for (String disease : diseases) {
                    if (diseaseIdBuilder.length() > 0) {
                        diseaseIdBuilder.append(",");
                    }
                    diseaseIdBuilder.append("UMLS_").append(disease);
                }

                String diseaseId = diseaseIdBuilder.toString();
                params.put("disease", diseaseId);
                System.out.println(diseases);
            }

            // Procesar GenText
            if (searchGenText != null && !searchGenText.isEmpty()) {
                StringBuilder geneNcbiIdBuilder = new StringBuilder();
                // Only the first 100 comma- or semicolon-separated pieces are kept here, while the
                // gene network keeps 99.
                if (searchGenText.matches("(\\d+\\s*[;,]\\s*)*\\d+")) {
                    ArrayList<String> pieces = new ArrayList<>(Arrays.asList(searchGenText.split("[;,]")));
                    int limit = Math.min(100, pieces.size());
                    for (int i = 0; i < limit; i++) {
                        String trimmedPiece = pieces.get(i).trim();
                        if (geneNcbiIdBuilder.length() > 0) {
                            geneNcbiIdBuilder.append(",");
                        }
                        geneNcbiIdBuilder.append(trimmedPiece);
                    }
                    String geneNcbiId = geneNcbiIdBuilder.toString();
                    params.put("gene",geneNcbiId);
                }
                else {
                    // Symbols and all other non-numeric gene text are resolved to NCBI IDs by
                    // genWildCard and sent as "gene".
                    ArrayList<String> genes = genWildCard(searchGenText);
                    for (String geneId : genes) {
                        if (geneNcbiIdBuilder.length() > 0) {
                            geneNcbiIdBuilder.append(",");
                        }
                        geneNcbiIdBuilder.append(geneId);
                    }
                    String geneNcbiId = geneNcbiIdBuilder.toString();
                    params.put("gene", geneNcbiId);
                }
            }

            // Realizar la llamada a la API y obtener los resultados
            result = jsonParser.parseJSONDictList(params, urlType);
            System.out.println(params);

            // Validar resultados
            if (result.isEmpty()) {
                errors.add("Result is empty, please change your params");
                result.put("ERRORS", errors);
            }

            String apiKey = databaseManager.getApiKey();
            if (apiKey == null || apiKey.trim().isEmpty()) {
                errors.add("Invalid or missing API key. Please, introduce your API key in Apps \u2192 DISGENET \u2192 Set API key.");
                result.put("ERRORS", errors);
            }

        } catch (Exception e) {
            // If the failure came after the parser returned, result still holds its data, and the
            // error is added next to it.
            errors.add("An error occurred while processing the request. Please, check your params");
            result.put("ERRORS", errors);
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Runs genWildCard on a comma-separated list of uppercase symbols and prints the result. That
     * list matches the symbol pattern, so it is sent as one "gene" parameter and at most 100
     * unique NCBI IDs come back.
     */
    public static void main(String[] args) throws DisGeNetException {
        DatabaseImpl api = new DatabaseImpl();

        GuiParameters curParams = new GuiParameters<>();
        // This holds 100 comma-separated numeric IDs with repeats; in the gene network's numeric
        // branch only the first 99 would be kept, and in the variant network all 100 would be
        // kept.
        curParams.setGenSearchText("1, 611, 345, 727, 117, 298, 155, 994, 336, 372, 170, 294, 559, 818, 426, 549, 669, 909, 68, 278, 138, 953, 435, 346, 918, 675, 536, 956, 795, 329, 484, 685, 360, 944, 124, 25, 286, 265, 533, 60, 88, 512, 228, 519, 878, 568, 766, 745, 993, 278, 122, 980, 359, 935, 629, 123, 92, 978, 88, 208, 729, 46, 976, 738, 463, 329, 720, 403, 326, 747, 520, 785, 303, 461, 4, 288, 198, 86, 112, 226, 330, 242, 622, 426, 976, 153, 153, 519, 4, 708, 155, 833, 277, 2, 602, 707, 523, 31, 135, 469");
        // Any value other than "Any" or null makes the gene network send it as a
        // "geneProteinClassNames" condition.
        curParams.setAssociationType("Kinase");
        // getParamsFromGuiParameters would translate this to dis_class_list "C04".
        curParams.setDiseaseClass("Neoplasms");
        curParams.setSource("ALL");
        // String.valueOf(1.0) is "1.0", which parseDouble reads back as 1.0, so the bounds
        // round-trip unchanged.
        curParams.setHighScore(String.valueOf(1.0));
        curParams.setLowScore(String.valueOf(0.0));
        curParams.setLowEi(String.valueOf(0.0));
        curParams.setHighEi(String.valueOf(1.0));
        // No whitespace appears between the symbols, so the symbol pattern in genWildCard matches
        // the whole string.
        ArrayList<String> results= api.genWildCard("ALB,LZTR1,SHBG,FLT3,HTR2C,PTPN22,RO60,PSTPIP1,ADAMTS2,DSE,PGM3,LBP,ATP7A,MBL2,TRPC6," +
                "ADGRV1,ITGA3,DNMT3A,VPS37D,APOA1,FOXL2,NGF,APOA5,TNFRSF1A,PIK3CA,CRH,SOS1,METTL27,CRP,PRKAA2,C1R,USH1C,U2AF1,NOD2,NLRC4,EIF4H,CCL2," +
                "TBX1,KCNJ5,TPRKB,APOC3,PTPN11,USH2A,MTOR,ASXL1,MYO1E,FRAS1,APC,GLRB,USH1G,LEP,RAB18,APP,SMARCAL1,IL1RN,PEX26,RPS14,HERC2,EDNRB," +
                "IL12A,THSD7A,SYNPO,TNS2,ACTN4,MYO7A,RUNX1,FNDC5,SNHG14,KCNQ1,TRIB3,NEIL1,TP53,STX1A,CETP,PEX11B,PCDH15,OSGEP,SGPL1,OTOA,APOH,APOE," +
                "ARSG,APOB,A2M,TBC1D8B,HARS1,INSR,IGF2,IGF1,GDF3,GDF6,TF,CD27,IGHM,FKBP14");
        System.out.println(results);

    }
}
