package es.talravo.DISGENET.internal;

import java.util.Hashtable;

import org.cytoscape.application.CyApplicationManager;
import org.cytoscape.application.swing.CyAction;
import org.cytoscape.application.swing.CySwingApplication;
import org.cytoscape.application.swing.CytoPanelComponent;
import org.cytoscape.task.NodeViewTaskFactory;
import org.cytoscape.util.swing.OpenBrowser;
import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;

/**
 * Bundle activator: on start it takes the host's services and registers the Apps → DISGENET menu
 * actions, the DISGENET panel and the two node context-menu actions. The context is kept for the
 * tasks, which reach the host's services through getService.
 */
public class Activator implements BundleActivator {

	private static BundleContext bundleContext;

	@Override
	public void start(BundleContext context) throws Exception {
		bundleContext = context;
		CyApplicationManager cyApplicationManager = getService(CyApplicationManager.class);
		CySwingApplication desktopService = getService(CySwingApplication.class);
		OpenBrowser openBrowser = getService(OpenBrowser.class);

		context.registerService(CyAction.class, new ChangeDBMenuAction(cyApplicationManager, "Set API key"), null);
		context.registerService(CyAction.class, new WebMenuAction(cyApplicationManager, "Website", openBrowser), null);
		context.registerService(CyAction.class, new ExternalNetworksMenu(cyApplicationManager, "External networks"), null);
		context.registerService(CyAction.class, new AboutMenuAction(cyApplicationManager, "About", desktopService), null);
		context.registerService(CytoPanelComponent.class, new DisGeNETCytoPanel(), null);
		context.registerService(NodeViewTaskFactory.class, new ExpandCurrentNetActionTaskFactory(),
				nodeMenuProperties("Expand into the current network"));
		context.registerService(NodeViewTaskFactory.class, new ExpandNewNetActionTaskFactory(),
				nodeMenuProperties("Expand into a new network"));
	}

	@Override
	public void stop(BundleContext context) throws Exception {
		
	}

	/**
	 * The host's service of the given type, from the context the bundle was started with.
	 */
	public static <S> S getService(Class<S> serviceClass) {
		return bundleContext.getService(bundleContext.getServiceReference(serviceClass));
	}

	private static Hashtable<String, Object> nodeMenuProperties(String title) {
		Hashtable<String, Object> properties = new Hashtable<>();
		properties.put("preferredMenu", "Apps.DISGENET");
		properties.put("title", title);
		return properties;
	}
}
