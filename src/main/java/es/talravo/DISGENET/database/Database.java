/*
 * Declares the DISGENET queries the app relies on. Almost every method takes one GuiParameters
 * object that holds the user's search texts and filters. getGeneId and
 * getAssociatedGenesToVariants take gene names directly instead. Results come as plain
 * collections: lists of names or ids, attribute queries that nest one text map inside another, and
 * maps from a list name to a list of values.
 */
package es.talravo.DISGENET.database;

import es.talravo.DISGENET.gui.GuiParameters;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The DISGENET data the app queries: entity search, search lists, node attributes, projections and
 * the gene-disease and variant-disease networks.
 */
public interface Database {

	public String getGeneId(String geneName);

	public Map<String, String> getAssociatedGenesToVariants(List<String> genes);

	public ArrayList<String> getDiseasesAssociatedToGenes(GuiParameters searchParams);

	public ArrayList<String> getGeneIdList(GuiParameters searchParams);

	public ArrayList<String> getGeneList(GuiParameters searchParams);

	public ArrayList<String> getVariantList(GuiParameters searchParams);

	public ArrayList<String> getDiseaseList(GuiParameters searchParams);

	public ArrayList<String> getDiseaseListVariant(GuiParameters searchParams);

	public ArrayList<String> getGeneListVariant(GuiParameters searchParams);

	public HashMap<String, HashMap<String, String>> getGeneAttributes(GuiParameters searchParams);

	public HashMap<String, HashMap<String, String>> getDiseaseAttributes(GuiParameters searchParams);

	public HashMap<String, ArrayList<String>> getGeneProjectionBySrc(GuiParameters searchParams);

	public HashMap<String, ArrayList<String>> getDiseaseProjectionBySrc(GuiParameters searchParams);

	/**
	 * The two network queries share one result shape, a map from a list name to its values.
	 */
	public HashMap<String, ArrayList<String>> getGeneDiseaseNetworkBySrc(GuiParameters searchParams);

	public HashMap<String, ArrayList<String>> getVariantDiseaseNetworkBySrc(GuiParameters searchParams);
}
