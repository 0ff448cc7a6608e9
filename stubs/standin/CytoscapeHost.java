/*
 * Stand-in for Cytoscape, the program that loads this app, which no registry serves. It does the
 * host's part and no more: it starts an OSGi framework (Apache Felix), registers the host services
 * the app asks for, imports an optional seed network from a tab-separated node table, calls the
 * app's Activator.start with the framework's BundleContext, and shows what was registered: an Apps
 * menu from the CyAction services, the WEST panels, and the current network's nodes in a list whose
 * right-click menu runs the node context-menu actions. No rendering, no layout.
 * Run: CytoscapeHost [SEED_NODE_TABLE.tsv]
 */
package standin;

import java.awt.BorderLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.MenuElement;
import javax.swing.SwingUtilities;

import org.apache.felix.framework.Felix;
import org.cytoscape.application.CyApplicationManager;
import org.cytoscape.application.swing.CyAction;
import org.cytoscape.application.swing.CySwingApplication;
import org.cytoscape.application.swing.CytoPanelComponent;
import org.cytoscape.application.swing.CytoPanelName;
import org.cytoscape.model.CyNetwork;
import org.cytoscape.model.CyNetworkFactory;
import org.cytoscape.model.CyNetworkManager;
import org.cytoscape.model.CyNode;
import org.cytoscape.model.CyTable;
import org.cytoscape.model.InMemoryNetwork;
import org.cytoscape.task.NodeViewTaskFactory;
import org.cytoscape.util.swing.OpenBrowser;
import org.cytoscape.view.model.CyNetworkView;
import org.cytoscape.view.model.CyNetworkViewFactory;
import org.cytoscape.view.model.CyNetworkViewManager;
import org.cytoscape.view.model.View;
import org.cytoscape.work.TaskIterator;
import org.cytoscape.work.TaskMonitor;
import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceReference;

import es.talravo.DISGENET.internal.Activator;

public class CytoscapeHost {

	public final JFrame frame = new JFrame("Cytoscape (stand-in host)");
	public final BundleContext context;
	public final List<String> openedUrls = new ArrayList<>();
	/** The network the host shows; a network view handed to the view manager becomes current. */
	public CyNetwork current = new InMemoryNetwork();
	private final JList<String> nodeList = new JList<>();
	private List<CyNode> shownNodes = List.of();

	/** Starts the framework and registers the host services. */
	public CytoscapeHost() throws Exception {
		Felix felix = new Felix(Map.of("org.osgi.framework.storage",
				Files.createTempDirectory("felix").toString(), "org.osgi.framework.storage.clean", "onFirstInit"));
		felix.start();
		context = felix.getBundleContext();
		context.registerService(CyApplicationManager.class, new CyApplicationManager() {
		}, null);
		context.registerService(CySwingApplication.class, () -> frame, null);
		context.registerService(OpenBrowser.class, url -> {
			System.out.println("Open in browser: " + url);
			return openedUrls.add(url);
		}, null);
		context.registerService(CyNetworkFactory.class, InMemoryNetwork::new, null);
		// addNetwork keeps nothing here, unlike Cytoscape, whose network manager registers the
		// network it is given.
		context.registerService(CyNetworkManager.class, network -> {
		}, null);
		context.registerService(CyNetworkViewFactory.class, network -> () -> network, null);
		context.registerService(CyNetworkViewManager.class, view -> {
			current = view.getModel();
			showNodes();
		}, null);
	}

	public static void main(String[] args) throws Exception {
		CytoscapeHost host = new CytoscapeHost();
		if (args.length > 0) {
			host.importNodeTable(Path.of(args[0]));
		}
		new Activator().start(host.context);
		SwingUtilities.invokeAndWait(host::show);
	}

	/**
	 * Imports a node table into the current network, as Cytoscape's table import does: a header of
	 * column names, then one node a line. Each column gets the type the app's own node tables give
	 * it: the counts and styleSize are Integer columns, any other a String column; empty cells are
	 * left unset.
	 */
	public void importNodeTable(Path file) throws Exception {
		List<String[]> lines = new ArrayList<>();
		Files.readAllLines(file).forEach(line -> lines.add(line.split("\t", -1)));
		String[] header = lines.remove(0);
		List<CyNode> nodes = new ArrayList<>();
		lines.forEach(line -> nodes.add(current.addNode()));
		CyTable table = current.getDefaultNodeTable();
		for (int c = 0; c < header.length; c++) {
			boolean numbers = List.of("nrAssociatedDiseases", "nrAssociatedGenes", "nrAssociatedVariants", "styleSize")
					.contains(header[c]);
			if (table.getColumn(header[c]) == null) {
				table.createColumn(header[c], numbers ? Integer.class : String.class, false);
			}
			for (int n = 0; n < lines.size(); n++) {
				String cell = lines.get(n)[c];
				if (!cell.isEmpty()) {
					table.getRow(nodes.get(n).getSUID()).set(header[c], numbers ? (Object) Integer.valueOf(cell) : cell);
				}
			}
		}
	}

	/** Builds the window from the registered services. */
	public void show() {
		JMenu apps = new JMenu("Apps");
		services(CyAction.class).stream().sorted(Comparator.comparing(CyAction::getMenuGravity))
				.forEach(action -> menu(apps, action.getPreferredMenu()).add(new JMenuItem(action)));
		JMenuBar menuBar = new JMenuBar();
		menuBar.add(apps);
		frame.setJMenuBar(menuBar);

		JTabbedPane west = new JTabbedPane();
		for (CytoPanelComponent panel : services(CytoPanelComponent.class)) {
			if (panel.getCytoPanelName() == CytoPanelName.WEST) {
				west.addTab(panel.getTitle(), panel.getIcon(), panel.getComponent());
			}
		}
		frame.add(west, BorderLayout.WEST);

		nodeList.addMouseListener(new MouseAdapter() {
			@Override
			public void mousePressed(MouseEvent e) {
				int index = nodeList.locationToIndex(e.getPoint());
				if (e.isPopupTrigger() || SwingUtilities.isRightMouseButton(e) && index >= 0) {
					nodeMenu(shownNodes.get(index)).show(nodeList, e.getX(), e.getY());
				}
			}
		});
		frame.add(new JScrollPane(nodeList), BorderLayout.CENTER);
		showNodes();
		frame.setSize(800, 500);
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.setVisible(true);
	}

	/**
	 * The node's context menu: one entry a node view task factory, under its title, enabled by its
	 * isReady; choosing it runs the factory's tasks and then shows the current network.
	 */
	public JPopupMenu nodeMenu(CyNode node) {
		CyNetwork network = current;
		CyNetworkView networkView = () -> network;
		View<CyNode> nodeView = () -> node;
		JPopupMenu popup = new JPopupMenu();
		for (ServiceReference<NodeViewTaskFactory> reference : references(NodeViewTaskFactory.class)) {
			NodeViewTaskFactory factory = context.getService(reference);
			JMenuItem item = new JMenuItem((String) reference.getProperty("title"));
			item.setEnabled(factory.isReady(nodeView, networkView));
			item.addActionListener(e -> {
				try {
					// Tasks run in order on the calling thread with an empty monitor, unlike
					// Cytoscape, whose task manager runs them off the event thread and shows their
					// progress.
					TaskIterator tasks = factory.createTaskIterator(nodeView, networkView);
					while (tasks.hasNext()) {
						tasks.next().run(new TaskMonitor() {
						});
					}
				} catch (Exception ex) {
					ex.printStackTrace();
					JOptionPane.showMessageDialog(frame, ex.getMessage(), "Task failed", JOptionPane.ERROR_MESSAGE);
				}
				showNodes();
			});
			popup.add(item);
		}
		return popup;
	}

	private void showNodes() {
		shownNodes = current.getNodeList();
		nodeList.setListData(shownNodes.stream().map(node -> current.getDefaultNodeTable().getRow(node.getSUID())
				.get("name", String.class, "node " + node.getSUID())).toArray(String[]::new));
	}

	private static JMenu menu(JMenu apps, String preferredMenu) {
		JMenu menu = apps;
		String[] path = preferredMenu.split("\\.");
		for (int i = 1; i < path.length; i++) {
			JMenu found = null;
			for (MenuElement element : menu.getPopupMenu().getSubElements()) {
				if (element instanceof JMenu && ((JMenu) element).getText().equals(path[i])) {
					found = (JMenu) element;
				}
			}
			if (found == null) {
				found = new JMenu(path[i]);
				menu.add(found);
			}
			menu = found;
		}
		return menu;
	}

	private <S> List<ServiceReference<S>> references(Class<S> type) {
		try {
			return new ArrayList<>(context.getServiceReferences(type, null));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	public <S> List<S> services(Class<S> type) {
		List<S> services = new ArrayList<>();
		references(type).forEach(reference -> services.add(context.getService(reference)));
		return services;
	}
}
