// Stand-in for CC (component router): the registry of every IComponent class in the app, found the way CC's build step finds them (by scanning the compiled classes for implementers of IComponent), and instantiated once.
package com.billy.cc.core.component;

import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Modifier;
import java.net.JarURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.stream.Stream;

final class ComponentManager {
    private static final String SELF = "com/billy/cc/core/component/CC.class";
    private static Map<String, IComponent> components;

    private ComponentManager() {
    }

    static synchronized IComponent find(String name) {
        // Components are found and instantiated on the first lookup, under this lock, while CC
        // registers them when its ComponentManager class loads, through calls that its build
        // plugin inserts.
        if (components == null) components = register(scan());
        return components.get(name);
    }

    private static Map<String, IComponent> register(List<String> classNames) {
        Map<String, IComponent> found = new HashMap<>();
        for (String className : classNames) {
            try {
                Class<?> type = Class.forName(className, false, CC.class.getClassLoader());
                if (!IComponent.class.isAssignableFrom(type) || type.isInterface() || Modifier.isAbstract(type.getModifiers())) {
                    continue;
                }
                IComponent component = (IComponent) type.getDeclaredConstructor().newInstance();
                found.put(component.getName(), component);
            } catch (ReflectiveOperationException | LinkageError e) {
                Log.e("CC", "can't register " + className, e);
            }
        }
        return found;
    }

    /** Names of the classes beside CC that name IComponent in their constant pool. */
    private static List<String> scan() {
        List<String> names = new ArrayList<>();
        URL self = CC.class.getClassLoader().getResource(SELF);
        // Where CC.class can't be read as a resource, as on an Android device that loads classes
        // from dex, no component is ever found, while CC's build-time registration needs no such
        // file.
        if (self == null) return names;
        try {
            if ("jar".equals(self.getProtocol())) {
                try (JarFile jar = ((JarURLConnection) self.openConnection()).getJarFile()) {
                    for (Enumeration<JarEntry> en = jar.entries(); en.hasMoreElements(); ) {
                        JarEntry entry = en.nextElement();
                        if (!entry.getName().endsWith(".class")) continue;
                        try (InputStream in = jar.getInputStream(entry)) {
                            if (namesComponent(in.readAllBytes())) names.add(className(entry.getName()));
                        }
                    }
                }
            } else if ("file".equals(self.getProtocol())) {
                String path = new File(self.toURI()).getPath();
                Path root = Paths.get(path.substring(0, path.length() - SELF.length()));
                try (Stream<Path> files = Files.walk(root)) {
                    for (Path file : (Iterable<Path>) files.filter(p -> p.toString().endsWith(".class"))::iterator) {
                        if (namesComponent(Files.readAllBytes(file))) {
                            names.add(className(root.relativize(file).toString().replace(File.separatorChar, '/')));
                        }
                    }
                }
            }
        } catch (IOException | java.net.URISyntaxException e) {
            Log.e("CC", "can't scan for components", e);
        }
        Collections.sort(names);
        return names;
    }

    private static final byte[] MARKER = utf8Constant("com/billy/cc/core/component/IComponent");

    /** A CONSTANT_Utf8 entry: tag 1, two length bytes, the modified-UTF-8 bytes. */
    private static byte[] utf8Constant(String s) {
        byte[] text = s.getBytes(StandardCharsets.UTF_8);
        byte[] out = new byte[text.length + 3];
        out[0] = 1;
        out[1] = (byte) (text.length >> 8);
        out[2] = (byte) text.length;
        System.arraycopy(text, 0, out, 3, text.length);
        return out;
    }

    private static boolean namesComponent(byte[] classFile) {
        outer:
        for (int i = 0; i <= classFile.length - MARKER.length; i++) {
            for (int j = 0; j < MARKER.length; j++) {
                if (classFile[i + j] != MARKER[j]) continue outer;
            }
            return true;
        }
        return false;
    }

    private static String className(String entryName) {
        return entryName.substring(0, entryName.length() - ".class".length()).replace('/', '.');
    }
}
