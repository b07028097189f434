// Rewrites android.support references in the given jars to androidx (jetifier), in place.
// Run by build/build.py as a single-file program over jetifier-processor: java -cp <jars> Jetify.java a.jar b.jar ...
import com.android.tools.build.jetifier.core.config.Config;
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.HashSet;
import java.util.Set;

public class Jetify {
    public static void main(String[] args) throws Exception {
        Config config = ConfigParser.INSTANCE.loadDefaultConfig();
        Processor processor = Processor.Companion.createProcessor3(config, false, false, true, false, false, null);
        Set<FileMapping> mappings = new HashSet<>();
        for (String path : args) {
            File in = new File(path);
            mappings.add(new FileMapping(in, new File(path + ".jetified")));
        }
        processor.transform2(mappings, true, false);
        for (FileMapping m : mappings) {
            if (m.getTo().exists()) {
                Files.move(m.getTo().toPath(), m.getFrom().toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }
}
