// Stand-in for the host program's start (not the host's code): starts Felix with the framework
// bundle and the plug-in bundles named, binds every services binder into one Guice injector with
// the host stand-ins' bindings, asks the contribution providers for their plug-ins and prints
// what it did. Tests get the injector from it.
package com.ur.host;

import com.google.inject.AbstractModule;
import com.google.inject.Guice;
import com.google.inject.Injector;
import com.ur.injection.GuiceBinder;
import com.ur.injection.ServicesBinder;
import com.ur.polyscope.valueobjects.value.PoseFactoryImpl;
import com.ur.urcap.api.domain.value.PoseFactory;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.InetAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringJoiner;
import java.util.jar.JarFile;

import org.apache.felix.framework.FrameworkFactory;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.osgi.framework.Constants;
import org.osgi.framework.ServiceReference;
import org.osgi.framework.launch.Framework;

public class Launcher {
    private static final String OWN_PACKAGE = "com.ur.polyscope.urcaps.";
    private static final String URCAP_SERVICES_BINDER = OWN_PACKAGE + "contributions.URCapServicesBinder";

    private final Framework framework;
    private final Bundle frameworkBundle;
    private Process runsvdir;
    private Injector injector;

    private Launcher(File storage, File frameworkJar) throws Exception {
        Map<String, String> config = new HashMap<>();
        config.put(Constants.FRAMEWORK_STORAGE, storage.getAbsolutePath());
        config.put(Constants.FRAMEWORK_SYSTEMPACKAGES_EXTRA, hostPackages(frameworkJar));
        framework = new FrameworkFactory().newFramework(config);
        framework.start();
        frameworkBundle = framework.getBundleContext().installBundle(frameworkJar.toURI().toString());
        frameworkBundle.start();
    }

    /**
     * Starts the host with the framework bundle of the build (system property framework.bundle)
     * and the plug-in bundles at the given paths, a jar or a bundle directory each.
     */
    public static Launcher start(File storage, String... pluginPaths) throws Throwable {
        Launcher launcher = new Launcher(storage, new File(System.getProperty("framework.bundle", "target/plugin-framework-1.0.0.jar")));
        for (String path : pluginPaths) {
            launcher.installPlugin(path);
        }
        launcher.bind();
        launcher.askContributionProviders();
        return launcher;
    }

    public Bundle installPlugin(String path) throws Exception {
        File file = new File(path).getAbsoluteFile();
        Bundle plugin = framework.getBundleContext().installBundle((file.isDirectory() ? "reference:" : "") + file.toURI());
        plugin.start();
        System.out.println("Plug-in bundle " + plugin.getSymbolicName() + " is " + state(plugin));
        return plugin;
    }

    /**
     * Binds every ServicesBinder service, and every URCapServicesBinder service, into one injector.
     */
    private void bind() throws Exception {
        BundleContext context = framework.getBundleContext();
        List<ServicesBinder> binders = new ArrayList<>();
        StringJoiner names = new StringJoiner(", ");
        for (String type : new String[] {ServicesBinder.class.getName(), URCAP_SERVICES_BINDER}) {
            ServiceReference<?>[] references = context.getAllServiceReferences(type, null);
            for (ServiceReference<?> reference : references == null ? new ServiceReference<?>[0] : references) {
                ServicesBinder binder = (ServicesBinder) context.getService(reference);
                binders.add(binder);
                names.add(binder.getClass().getSimpleName());
            }
        }
        injector = Guice.createInjector(new AbstractModule() {
            @Override
            protected void configure() {
                bind(PoseFactory.class).to(PoseFactoryImpl.class);
            }
        }, new GuiceBinder(binders));
        System.out.println("Framework bundle " + frameworkBundle.getSymbolicName() + " is " + state(frameworkBundle));
        System.out.println("Services binders bound: " + names);
    }

    /**
     * Asks each provider of the contribution set for its plug-ins; this discovers daemons, so
     * runsvdir is started on the daemons' service directory first, where it is installed.
     */
    public void askContributionProviders() throws Throwable {
        if (runsvdir == null && new File("/usr/bin/runsvdir").exists()) {
            File services = serviceDirectory();
            services.mkdirs();
            runsvdir = new ProcessBuilder("runsvdir", services.getPath()).redirectErrorStream(true)
                    .redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
        }
        Object contributionSet = injector.getInstance(ownClass("com.ur.polyscope.urcaps.contributions.ContributionSet"));
        for (Object provider : (Iterable<?>) call(contributionSet, "getProviders")) {
            Iterable<?> plugins = (Iterable<?>) call(provider, "getURCaps");
            int count = 0;
            for (Object ignored : plugins) {
                count++;
            }
            System.out.println("Contribution provider " + provider.getClass().getSimpleName() + " asked: " + count + " plug-ins");
        }
    }

    /**
     * The directory RUNITService links daemons into, chosen by the same rule.
     */
    public static File serviceDirectory() throws IOException {
        String user = System.getenv("USER") == null ? "dummy" : System.getenv("USER");
        if (user.equals("kiosk") || user.equals("root")) {
            return new File("/etc/service");
        }
        if ("ursim".equals(InetAddress.getLocalHost().getHostName())) {
            return new File(System.getProperty("user.home"), "service");
        }
        String home = System.getProperty("os.name").contains("Mac") ? "/Users/" : "/home/";
        return new File(home + System.getProperty("user.name"), "service");
    }

    public Injector getInjector() {
        return injector;
    }

    public Framework getFramework() {
        return framework;
    }

    public Bundle getFrameworkBundle() {
        return frameworkBundle;
    }

    /**
     * The framework bundle's class of the given name.
     */
    public Class<?> ownClass(String name) throws ClassNotFoundException {
        return frameworkBundle.loadClass(name);
    }

    /**
     * An instance of the type from the injector. The framework's own types live in its bundle, so
     * for those the bundle's instance is handed out behind the class path's interface.
     */
    public <T> T get(Class<T> type) throws ClassNotFoundException {
        if (!type.getName().startsWith(OWN_PACKAGE)) {
            return injector.getInstance(type);
        }
        return adapt(injector.getInstance(ownClass(type.getName())), type);
    }

    /**
     * The object itself where it is of the type; else a proxy of the interface type that calls
     * the object's public method of the same name and arity, adapting arguments and result.
     */
    @SuppressWarnings("unchecked")
    public static <T> T adapt(Object target, Class<T> type) {
        if (target != null && Proxy.isProxyClass(target.getClass()) && Proxy.getInvocationHandler(target) instanceof Adapter) {
            target = ((Adapter) Proxy.getInvocationHandler(target)).target;
        }
        if (target == null || type.isInstance(target) || !type.isInterface()) {
            return (T) target;
        }
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, new Adapter(target));
    }

    private static class Adapter implements InvocationHandler {
        private final Object target;

        Adapter(Object target) {
            this.target = target;
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            Method targetMethod = findMethod(target.getClass(), method.getName(), args == null ? 0 : args.length);
            Object[] adapted = args == null ? null : args.clone();
            for (int i = 0; adapted != null && i < adapted.length; i++) {
                adapted[i] = adapt(adapted[i], targetMethod.getParameterTypes()[i]);
            }
            return adapt(Launcher.invoke(targetMethod, target, adapted), method.getReturnType());
        }
    }

    /**
     * Calls the object's public method of the name with the arguments.
     */
    public static Object call(Object target, String name, Object... args) throws Throwable {
        return invoke(findMethod(target.getClass(), name, args.length), target, args);
    }

    private static Object invoke(Method method, Object target, Object[] args) throws Throwable {
        try {
            return method.invoke(target, args);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }

    private static Method findMethod(Class<?> type, String name, int arity) {
        for (Method method : type.getMethods()) {
            if (method.getName().equals(name) && method.getParameterCount() == arity && !method.isBridge()) {
                method.setAccessible(true);
                return method;
            }
        }
        throw new IllegalArgumentException("No method " + name + " with " + arity + " arguments in " + type);
    }

    public void stop() throws Exception {
        framework.stop();
        framework.waitForStop(10000);
        if (runsvdir != null) {
            // on HUP runsvdir stops every runsv it watches, and they stop their daemons
            new ProcessBuilder("kill", "-HUP", String.valueOf(runsvdir.pid())).start().waitFor();
            runsvdir.waitFor();
        }
    }

    private static String state(Bundle bundle) {
        return bundle.getState() == Bundle.ACTIVE ? "ACTIVE" : "in state " + bundle.getState();
    }

    /**
     * The packages the framework bundle imports from the host: all but the JRE's and OSGi's.
     */
    private static String hostPackages(File frameworkJar) throws IOException {
        try (JarFile jar = new JarFile(frameworkJar)) {
            StringJoiner packages = new StringJoiner(",");
            for (String entry : jar.getManifest().getMainAttributes().getValue(Constants.IMPORT_PACKAGE).split(",")) {
                String name = entry.split(";")[0].trim();
                if (!name.startsWith("java.") && !name.startsWith("javax.swing") && !name.startsWith("org.osgi.")) {
                    packages.add(name);
                }
            }
            return packages.toString();
        }
    }

    public static void main(String[] args) throws Throwable {
        Launcher launcher = start(Files.createTempDirectory("felix").toFile(), args);
        launcher.stop();
        System.out.println("Stopped");
    }
}
