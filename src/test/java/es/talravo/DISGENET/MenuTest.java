/*
 * Checks what the Activator registers on a fresh host, four Apps menu actions in gravity order,
 * one west panel and two node-menu factories, and drives three of the actions. Actions that open
 * option-pane dialogs run on the test thread while answering's helper thread finds and answers the
 * dialogs.
 */
package es.talravo.DISGENET;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import es.talravo.DISGENET.database.DatabaseManagerImpl;
import es.talravo.DISGENET.internal.Activator;

import java.awt.Window;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.cytoscape.application.swing.CyAction;
import org.cytoscape.application.swing.CytoPanelComponent;
import org.cytoscape.application.swing.CytoPanelName;
import org.cytoscape.task.NodeViewTaskFactory;
import org.junit.Before;
import org.junit.Test;
import org.osgi.framework.ServiceReference;

import standin.CytoscapeHost;

/** The plug-in start and the Apps → DISGENET menu, in the stand-in host; dialogs are answered here. */
public class MenuTest {

	private CytoscapeHost host;

	@Before
	public void startApp() throws Exception {
		host = new CytoscapeHost();
		new Activator().start(host.context);
	}

	private CyAction action(String name) {
		// First action of that name; none ends in NoSuchElementException from get.
		return host.services(CyAction.class).stream().filter(a -> a.getName().equals(name)).findFirst().get();
	}

	/** Runs the action, answering the option-pane dialogs it opens with typed text and OK; their messages. */
	private static List<String> answering(int dialogs, String typed, Runnable action) throws Exception {
		List<String> messages = new ArrayList<>();
		// Polls all windows every 50 ms for showing dialogs holding a JOptionPane; the set answers
		// each pane once even while it is still open, and the loop ends after the given number of
		// distinct panes or on interrupt.
		Thread answerer = new Thread(() -> {
			Set<JOptionPane> answered = new HashSet<>();
			while (answered.size() < dialogs) {
				for (Window window : Window.getWindows()) {
					if (window.isShowing() && window instanceof JDialog
							&& ((JDialog) window).getContentPane().getComponent(0) instanceof JOptionPane) {
						JOptionPane pane = (JOptionPane) ((JDialog) window).getContentPane().getComponent(0);
						if (answered.add(pane)) {
							messages.add(String.valueOf(pane.getMessage()));
							// Setting the value on the event thread closes the dialog and frees
							// the blocked action.
							SwingUtilities.invokeLater(() -> {
								pane.setInputValue(typed);
								pane.setValue(JOptionPane.OK_OPTION);
							});
						}
					}
				}
				try {
					Thread.sleep(50);
				} catch (InterruptedException e) {
					return;
				}
			}
		});
		answerer.start();
		// Runs on this thread, so a modal dialog blocks it until the answerer sets a value.
		action.run();
		// Waits at most 10 seconds; messages holds the dialog texts in the order they were seen.
		answerer.join(10000);
		return messages;
	}

	@Test
	public void startRegistersMenusPanelAndNodeActions() throws Exception {
		List<String> menu = new ArrayList<>();
		// Gravity order is the host's Apps menu order; each preferred menu is a dot path the host
		// turns into submenus under Apps.
		host.services(CyAction.class).stream().sorted((a, b) -> Float.compare(a.getMenuGravity(), b.getMenuGravity()))
				.forEach(a -> menu.add(a.getPreferredMenu() + " > " + a.getName()));
		assertEquals(List.of("Apps.DISGENET > Set API key", "Apps.DISGENET > Website",
				"Apps.DISGENET > External networks", "Apps.DISGENET > About"), menu);

		List<CytoPanelComponent> panels = host.services(CytoPanelComponent.class);
		assertEquals(1, panels.size());
		assertEquals("DISGENET", panels.get(0).getTitle());
		assertSame(CytoPanelName.WEST, panels.get(0).getCytoPanelName());

		Set<String> nodeActions = new HashSet<>();
		// Checked by service properties, since the host labels each context-menu entry by its
		// title property.
		for (ServiceReference<NodeViewTaskFactory> factory : host.context.getServiceReferences(NodeViewTaskFactory.class, null)) {
			nodeActions.add(factory.getProperty("preferredMenu") + " > " + factory.getProperty("title"));
		}
		assertEquals(Set.of("Apps.DISGENET > Expand into the current network", "Apps.DISGENET > Expand into a new network"),
				nodeActions);
	}

	@Test
	public void setApiKeySavesWhatIsTypedAndKeepsItOnBlank() throws Exception {
		CyAction setKey = action("Set API key");
		// Each run shows two dialogs: the prompt, then the outcome.
		assertEquals(List.of("Enter your DISGENET API key:", "API key saved successfully."),
				answering(2, "my-key", () -> setKey.actionPerformed(null)));
		assertEquals("my-key", DatabaseManagerImpl.getInstance().getApiKey());

		// Typing only spaces gets the retry message and must keep the key saved before.
		assertEquals(List.of("Enter your DISGENET API key:", "API key not entered. Please try again."),
				answering(2, "   ", () -> setKey.actionPerformed(null)));
		assertEquals("my-key", DatabaseManagerImpl.getInstance().getApiKey());
	}

	@Test
	public void websiteOpensDisgenetInTheHostsBrowser() {
		action("Website").actionPerformed(null);
		// Each test builds a new host, so the list holds only this call's URL.
		assertEquals(List.of("https://www.disgenet.com"), host.openedUrls);
	}

	@Test
	public void aboutShowsOneDialog() throws Exception {
		CyAction about = action("About");
		// invokeAndWait returns only after actionPerformed does, so the dialog must not block the
		// event thread; the second call must still leave one window owned by the frame.
		SwingUtilities.invokeAndWait(() -> about.actionPerformed(null));
		SwingUtilities.invokeAndWait(() -> about.actionPerformed(null));
		Window[] dialogs = host.frame.getOwnedWindows();
		assertEquals(1, dialogs.length);
		assertEquals("About DISGENET", ((JDialog) dialogs[0]).getTitle());
		assertTrue(dialogs[0].isShowing());
		dialogs[0].dispose();
	}
}
