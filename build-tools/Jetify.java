// java -cp <jetifier-processor classpath> Jetify.java in1 out1 [in2 out2 ...]: rewrites support-library references in aars and jars to AndroidX.
import com.android.tools.build.jetifier.core.config.ConfigParser; import com.android.tools.build.jetifier.processor.*; import java.io.File; import java.util.*;
public class Jetify { public static void main(String[] a) {
  Set<FileMapping> m = new LinkedHashSet<>(); for (int i = 0; i + 1 < a.length; i += 2) m.add(new FileMapping(new File(a[i]), new File(a[i + 1])));
  Processor.Companion.createProcessor3(ConfigParser.INSTANCE.loadDefaultConfig(), false, false, true, false, false, null).transform2(m, true, false); } }
