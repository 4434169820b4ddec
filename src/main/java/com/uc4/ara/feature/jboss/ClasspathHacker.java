package com.uc4.ara.feature.jboss;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.net.URLClassLoader;

/**
 * Adds jars to the program's class path at run time. From Java 9 on the application class loader
 * takes no new jars, so they go to one class loader below it, which becomes the thread's context
 * class loader: the one through which naming finds its factory.
 */
public class ClasspathHacker {

	private static final JarLoader LOADER = new JarLoader(ClasspathHacker.class.getClassLoader());

	public static void addFile(File file) throws IOException {
		LOADER.addURL(file.toURI().toURL());
		Thread.currentThread().setContextClassLoader(LOADER);
	}

	private static class JarLoader extends URLClassLoader {

		JarLoader(ClassLoader parent) {
			super(new URL[0], parent);
		}

		@Override
		protected void addURL(URL url) {
			super.addURL(url);
		}
	}
}
