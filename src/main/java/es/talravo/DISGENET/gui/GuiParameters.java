package es.talravo.DISGENET.gui;

/**
 * The search and filter values of one query, as the user set them: the search texts, the filters
 * (source, disease class, score and EI ranges, association type) and the active tab, which names
 * the kind of network. Scores and EIs are kept as text; unset values are null.
 */
public class GuiParameters<T> {
	private String source;
	/**
	 * In the tests, "Cardiovascular Diseases" narrows APOE's diseases to C0020538.
	 */
	private String diseaseClass;
	/**
	 * Scores stay text until the query uses them; a low score of "0.75" drops C0007131 from TP53's
	 * three diseases.
	 */
	private String lowScore;
	private String highScore;
	/**
	 * A low EI of "0.9" leaves APOE with C0002395 only.
	 */
	private String lowEi;
	private String highEi;
	private String genSearchText;
	private String disSearchText;
	private String varSearchText;
	/**
	 * The expand tasks set "GeneDisTabPane" or "VariantDisTabPane".
	 */
	private String activeTab;
	/**
	 * In the tests, "Kinase" leaves only gene 5290 for breast cancer.
	 */
	private String associationType;

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public String getDiseaseClass() {
		return diseaseClass;
	}

	public void setDiseaseClass(String diseaseClass) {
		this.diseaseClass = diseaseClass;
	}

	public String getLowScore() {
		return lowScore;
	}

	public void setLowScore(String lowScore) {
		this.lowScore = lowScore;
	}

	public String getHighScore() {
		return highScore;
	}

	public void setHighScore(String highScore) {
		this.highScore = highScore;
	}

	public String getLowEi() {
		return lowEi;
	}

	public void setLowEi(String lowEi) {
		this.lowEi = lowEi;
	}

	public String getHighEi() {
		return highEi;
	}

	public void setHighEi(String highEi) {
		this.highEi = highEi;
	}

	public String getGenSearchText() {
		return genSearchText;
	}

	public void setGenSearchText(String genSearchText) {
		this.genSearchText = genSearchText;
	}

	public String getDisSearchText() {
		return disSearchText;
	}

	public void setDisSearchText(String disSearchText) {
		this.disSearchText = disSearchText;
	}

	public String getVarSearchText() {
		return varSearchText;
	}

	public void setVarSearchText(String varSearchText) {
		this.varSearchText = varSearchText;
	}

	public String getActiveTab() {
		return activeTab;
	}

	public void setActiveTab(String activeTab) {
		this.activeTab = activeTab;
	}

	public String getAssociationType() {
		return associationType;
	}

	public void setAssociationType(String associationType) {
		this.associationType = associationType;
	}
}
