/*
 * Shows a non-modal About dialog for the app from the Apps → DISGENET menu. The dialog is built
 * lazily on the first click and then reused, so its HTML is composed and laid out only once. The
 * content is an HTML page in a read-only editor pane, with a logo loaded from the classpath when
 * present. Clicked links are handed to the system browser by the inner listener.
 */
package es.talravo.DISGENET.internal;

import java.awt.Desktop;
import java.awt.event.ActionEvent;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;

import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;
import javax.swing.text.html.HTMLEditorKit;

import org.cytoscape.application.CyApplicationManager;
import org.cytoscape.application.swing.AbstractCyAction;
import org.cytoscape.application.swing.CySwingApplication;

public class AboutMenuAction extends AbstractCyAction {

	private CySwingApplication cytoscapeDesktopService;
	/**
	 * Stays null until the first actionPerformed call, then holds the single dialog that every
	 * later call shows again.
	 */
	private JDialog dialogPane;
	
	public AboutMenuAction(final CyApplicationManager cyApplicationManager,final String menuTitle,final CySwingApplication desktopserv ) {
		super(menuTitle, cyApplicationManager, null, null);
		
		
		this.setPreferredMenu("Apps.DISGENET");
		// Gravity 5.0 is the highest among the app's entries (Set API key 2, Website 3, External
		// networks 4), so About is listed last.
		this.setMenuGravity(5.0f);

		this.cytoscapeDesktopService = desktopserv;
		this.dialogPane = null;
	}
	
	private class HyperlinkAction implements HyperlinkListener {

		
		public HyperlinkAction(final JEditorPane editorPane) {
			
		}
		
		/**
		 * Only ACTIVATED events, which are clicks, open a page; hover enter and exit events fall
		 * through and do nothing.
		 */
		public void hyperlinkUpdate(final HyperlinkEvent lEvt) {
		    if (lEvt.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {
		        Desktop dt = Desktop.getDesktop();
		        try {
					// Desktop.browse takes a URI, so the link's URL is converted. A failed
					// conversion or a failed browser launch is only printed, and the dialog stays
					// open.
					dt.browse(new URI(lEvt.getURL().toString()));
				} catch (final IOException ex) {
					ex.printStackTrace();
				} catch (final URISyntaxException ex) {
					ex.printStackTrace();
				}
		    }			
		}
		
	}
	
	public void actionPerformed(final ActionEvent e) {

		// Building happens once; later calls skip this block and reuse the same dialog, content
		// and size.
		if(null == this.dialogPane)
		{
			// The main window is the owner so the dialog stays tied to it; the false flag makes it
			// non-modal, so the user can keep working while it is open.
			this.dialogPane = new JDialog(this.cytoscapeDesktopService.getJFrame(),
										"About DISGENET",
										false);
			
			this.dialogPane.setResizable(false);
			
			final JEditorPane editorPane = new JEditorPane();
			// Besides blocking edits, this is needed for the hyperlink listener: a JEditorPane
			// fires hyperlink events only when it is not editable.
			editorPane.setEditable(false);
			
			HTMLEditorKit kit = new HTMLEditorKit();
		    editorPane.setEditorKit(kit);
		    editorPane.addHyperlinkListener(new AboutMenuAction.HyperlinkAction(editorPane));

			// The logo is looked up through the class loader. If the resource is absent, logoStr
			// stays empty and the page renders without an image instead of a broken one.
			final URL logoUrl = this.getClass().getClassLoader().getResource("images/LogoDisgenetColorClaim.png");

			String logoStr = "";
			if(logoUrl != null) {
				// The resource URL itself is the img source, so the HTML renderer loads the image
				// from the app's own resources at a fixed 300 by 100 size.
				logoStr = "<center><img src='" + logoUrl + "' width='300' height='100'></center>";
			}

			final String htmlStr = "<html><head>"
											+ "<link href=\"https://fonts.googleapis.com/css2?family=Poppins:wght@400;600&display=swap\" rel=\"stylesheet\">"
											+ "<style> body { font-family: 'Poppins', sans-serif; padding:10px; }</style></head>" +
															"<body>"+logoStr+"<table width=\"460px\">" +
														"<tr><td colspan=\"2\" valign=\"top\">" +
														"<br/><p><b>DISGENET Cytoscape App v8.2.6 (Released November 2026)</b></p>" +
														"<br/><p><b><u>Authors:</u></b> " + "Acme Genomics" +
														" <br/>Sample Avenue 1, 2º 3ª<br/>00000 Sampletown (Nowhere)<br/>" +
														"<a href='" + "https://www.acme-genomics.example" +
														"'>" + "https://www.acme-genomics.example" + "</a></p>" +
														"</td></tr>" +
														"<tr><td colspan=\"2\"><p align=\"justify\"><b><u>Description</u></b>"+
														"<br/><p align=\"justify\">The DISGENET Cytoscape App is designed to visualize, query, and analyze a network representation of DISGENET data. It assists users in interpreting and exploring the genetic basis of human diseases through various built-in functions. "+
														"With the DISGENET Cytoscape App, users can easily generate gene-disease and variant-disease networks. These networks can be customized based on:</p>"+
														"<ul align=\"justify\">"+
														"<li>The original data source</li>"+
														"<li>A protein class of interest</li>"+
														"<li>A disease class of interest</li>"+
														"<li>Specific diseases, genes, or variants, as well as lists and combinations of them</li>"+
														"<li>A range of scores or Evidence Index</li>"+
														"</ul>"+
														"<p align=\"justify\">The DISGENET Cytoscape App includes an automation module"+
														" with a set of REST endpoints, allowing users to create workflows that can "+
														"be executed entirely within Cytoscape or by external tools such as RStudio or Jupyter.</p>"+
														"<p align=\"justify\">To use the DISGENET Cytoscape App, you need to " +
														"register for a DISGENET account. Academic users can apply for a free account. Visit DISGENET to learn more about the different plans.</p>"+
														"</td></tr>" +
														
														"<tr><td colspan=\"2\" align=\"justify\"><p align=\"justify\"><b><u>Terms of use</u></b>"+
														"<br/>The DISGENET database and knowledge discovery platform (“DISGENET”) available at "+
														"<a href='https://www.disgenet.com" +
														"'>https://www.disgenet.com</a> are provided by Acme Genomics to advance "+
														"the knowledge about human diseases and their associated genes and variants. "+
														"License fees are applicable for the commercial use of DISGENET. Users from not-for-profit "+
														"organizations who plan to use DISGENET for non-commercial purposes can apply for free access (through an Academic license). "+
														"Users who plan to use DISGENET for commercial purposes and/or belong to for-profit organizations must pay a fee to acquire a DISGENET license.</p>"+
														
														"</td></tr>" +
														"</table>"+
														"</body></html>";
			editorPane.setText(htmlStr);

			this.dialogPane.setContentPane(editorPane);
			
			// Pack sizes the dialog to the rendered page's preferred size, and setResizable(false)
			// above keeps it at that size.
			this.dialogPane.pack();
		}

		this.dialogPane.setVisible(true);
		
	}

}
