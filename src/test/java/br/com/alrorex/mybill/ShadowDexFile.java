package br.com.alrorex.mybill;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import dalvik.system.DexFile;

/**
 * Test host: Sugar finds its tables by listing the app's classes through DexFile, which has no
 * dex file under Robolectric. This lists the classes under the class path's folders instead.
 */
@Implements(DexFile.class)
public class ShadowDexFile {

    @Implementation
    protected static String[] getClassNameList(Object cookie) {
        List<String> names = new ArrayList<>();
        // Only folder entries are walked, so jar entries on the class path add no names.
        for (String entry : System.getProperty("java.class.path").split(File.pathSeparator)) {
            File root = new File(entry);
            if (root.isDirectory()) {
                // The +1 drops the separator after the root. For example, root/a/B.class gives
                // a.B.
                addClassNames(root, root.getPath().length() + 1, names);
            }
        }
        return names.toArray(new String[0]);
    }

    private static void addClassNames(File file, int rootLength, List<String> names) {
        if (file.isDirectory()) {
            for (File child : file.listFiles()) {
                addClassNames(child, rootLength, names);
            }
        } else if (file.getName().endsWith(".class")) {
            String path = file.getPath();
            names.add(path.substring(rootLength, path.length() - ".class".length())
                    .replace(File.separatorChar, '.'));
        }
    }
}
