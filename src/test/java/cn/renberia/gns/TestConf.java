package cn.renberia.gns;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

/**
 * Writes a copy of the shipped gns-client.properties into a directory, with some keys changed
 * (a null value drops the key), and points the system property confPath at that directory.
 */
final class TestConf {

    static File write(File dir, String... keyValues) throws IOException {
        Properties prop = new Properties();
        InputStream in = TestConf.class.getResourceAsStream("/gns-client.properties");
        try {
            prop.load(in);
        } finally {
            in.close();
        }
        for (int i = 0; i < keyValues.length; i += 2) {
            if (keyValues[i + 1] == null) {
                prop.remove(keyValues[i]);
            } else {
                prop.setProperty(keyValues[i], keyValues[i + 1]);
            }
        }
        File file = new File(dir, "gns-client.properties");
        OutputStream out = new FileOutputStream(file);
        try {
            prop.store(out, null);
        } finally {
            out.close();
        }
        System.setProperty("confPath", dir.getPath());
        return file;
    }

    private TestConf() {
    }
}
