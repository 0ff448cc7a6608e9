package es.talravo.DISGENET.exceptions;

/**
 * Checked exception of the DISGENET app.
 */
public class DisGeNetException extends Exception {
	/**
	 * Fixed id for Java serialization; change it only when the serialized form changes.
	 */
	private static final long serialVersionUID = 1L;
}
