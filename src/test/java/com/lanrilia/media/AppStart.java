package com.lanrilia.media;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.io.File;
import java.time.Duration;
import java.util.Properties;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * The start: runs the manifest's launcher activity under Robolectric as the host would, prints the texts on
 * screen (the activity's and a dialog's over it) and writes a PNG of each. Not a *Test: `mvn -q test -Dtest=AppStart`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {
    static final String NS = "http://schemas.android.com/apk/res/android";

    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        Properties cfg = new Properties();
        cfg.load(getClass().getClassLoader().getResourceAsStream("com/android/tools/test_config.properties"));
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        f.setNamespaceAware(true);
        Document doc = f.newDocumentBuilder().parse(new File(cfg.getProperty("android_merged_manifest")));
        Activity a = Robolectric.buildActivity((Class<? extends Activity>) Class.forName(launcher(doc))).setup().get();
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        for (String t : Screens.visibleTexts(a)) {
            System.out.println("text: " + t);
        }
        System.out.println("screen: " + Screens.savePng(a.getWindow().getDecorView(), a.getClass().getSimpleName()));
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            java.util.List<String> texts = new java.util.ArrayList<>();
            Screens.collect(dialog.getWindow().getDecorView(), texts);
            for (String t : texts) {
                System.out.println("dialog text: " + t);
            }
            System.out.println("screen: " + Screens.savePng(dialog.getWindow().getDecorView(), a.getClass().getSimpleName() + "-dialog"));
        }
    }

    static String launcher(Document doc) {
        String pkg = doc.getDocumentElement().getAttribute("package");
        NodeList acts = doc.getElementsByTagName("activity");
        for (int i = 0; i < acts.getLength(); i++) {
            Element e = (Element) acts.item(i);
            String n = e.getAttributeNS(NS, "name");
            if (has(e, "action", "android.intent.action.MAIN") && has(e, "category", "android.intent.category.LAUNCHER")) {
                return n.startsWith(".") ? pkg + n : n.contains(".") ? n : pkg + "." + n;
            }
        }
        throw new IllegalStateException("no launcher activity");
    }

    static boolean has(Element e, String tag, String v) {
        NodeList l = e.getElementsByTagName(tag);
        for (int i = 0; i < l.getLength(); i++) {
            if (v.equals(((Element) l.item(i)).getAttributeNS(NS, "name"))) {
                return true;
            }
        }
        return false;
    }
}
