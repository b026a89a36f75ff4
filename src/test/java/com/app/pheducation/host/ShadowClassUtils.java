/*
 * Stands in for ARouter's ClassUtils under Robolectric, answering its package lookup from the test
 * class path instead of dex files. For the package path it asks the class loader for every
 * matching resource. It reads each jar's entries or lists each directory, keeps .class files lying
 * directly in that package, and returns their binary names.
 */
package com.app.pheducation.host;

import android.content.Context;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.io.IOException;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/**
 * Host part (Robolectric): ARouter finds its route classes by scanning dex files, and there are
 * none here; this lists the classes of the package from the class path instead.
 */
@Implements(className = "com.alibaba.android.arouter.utils.ClassUtils")
public class ShadowClassUtils {

    @Implementation
    public static Set<String> getFileNameByPackageName(Context context, String packageName) throws IOException {
        Set<String> names = new HashSet<>();
        String path = packageName.replace('.', '/');
        Enumeration<URL> urls = ShadowClassUtils.class.getClassLoader().getResources(path);
        while (urls.hasMoreElements()) {
            URL url = urls.nextElement();
            if ("jar".equals(url.getProtocol())) {
                // try-with-resources closes the jar once its entries are read.
                try (JarFile jar = ((JarURLConnection) url.openConnection()).getJarFile()) {
                    for (Enumeration<JarEntry> e = jar.entries(); e.hasMoreElements(); ) {
                        add(names, e.nextElement().getName(), path);
                    }
                }
            } else {
                File[] files;
                try {
                    files = new File(url.toURI()).listFiles();
                } catch (URISyntaxException e) {
                    throw new IOException(e);
                }
                // listFiles returns null for a non-directory or an I/O error; that case adds
                // nothing.
                for (File f : files == null ? new File[0] : files) {
                    add(names, path + "/" + f.getName(), path);
                }
            }
        }
        return names;
    }

    private static void add(Set<String> names, String entry, String path) {
        // Only direct members pass: no slash may follow the package prefix, so a/b/C.class counts
        // for package a.b but a/b/c/D.class does not. Nested classes such as C$1.class are kept.
        if (entry.startsWith(path + "/") && entry.endsWith(".class") && entry.indexOf('/', path.length() + 1) < 0) {
            // Cuts the six characters of ".class" and turns slashes into dots, e.g. com/x/Y.class
            // becomes com.x.Y.
            names.add(entry.substring(0, entry.length() - 6).replace('/', '.'));
        }
    }
}
