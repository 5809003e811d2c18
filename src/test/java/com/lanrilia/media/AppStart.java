package com.lanrilia.media;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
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

import host.MediaLengthStandIn;
import host.PdfRendererStandIn;

/**
 * The start: runs the manifest's launcher activity under Robolectric as the host would (opening the activities it
 * starts, with the permissions the app asks for allowed, and the host's media store, media lengths and PDF renderer
 * played by the stand-ins in package host), prints the texts on screen (the activity's and a dialog's
 * over it) and writes a PNG of each. -Dstart.click=ID,ID.. taps those views (by id name) in turn, in
 * the dialog if one is up.
 * Not a *Test: `mvn -q test -Dtest=AppStart`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = {MediaLengthStandIn.Retriever.class, MediaLengthStandIn.Player.class,
        PdfRendererStandIn.NativePdfShadow.class, PdfRendererStandIn.PdfiumShadow.class})
public class AppStart {
    static final String NS = "http://schemas.android.com/apk/res/android";

    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        host.MediaStoreStandIn.register();
        Properties cfg = new Properties();
        cfg.load(getClass().getClassLoader().getResourceAsStream("com/android/tools/test_config.properties"));
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        f.setNamespaceAware(true);
        Document doc = f.newDocumentBuilder().parse(new File(cfg.getProperty("android_merged_manifest")));
        Application app = RuntimeEnvironment.getApplication();
        NodeList perms = doc.getElementsByTagName("uses-permission");
        for (int i = 0; i < perms.getLength(); i++) {  // the user allows what the app asks for
            shadowOf(app).grantPermissions(((Element) perms.item(i)).getAttributeNS(NS, "name"));
        }
        Activity a = Robolectric.buildActivity((Class<? extends Activity>) Class.forName(launcher(doc))).setup().get();
        a = follow(app, a);
        for (String click : System.getProperty("start.click", "").split(",")) {  // views the user taps, by id name
            if (!click.isEmpty()) {
                int id = app.getResources().getIdentifier(click, "id", app.getPackageName());
                Dialog d = ShadowDialog.getLatestDialog();
                (d != null && d.isShowing() ? d.findViewById(id) : a.findViewById(id)).performClick();
                a = follow(app, a);
            }
        }
        print(a.getWindow().getDecorView(), a.getClass().getSimpleName(), "text: ");
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            print(dialog.getWindow().getDecorView(), a.getClass().getSimpleName() + "-dialog", "dialog text: ");
        }
    }

    /** Lets the screen settle, then opens what it started, as the host does; gives the screen on top. */
    @SuppressWarnings("unchecked")
    static Activity follow(Application app, Activity a) throws Exception {
        run();
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
            a = Robolectric.buildActivity((Class<? extends Activity>) Class.forName(next.getComponent().getClassName()), next)
                    .setup().get();
            run();
        }
        return a;
    }

    static void run() throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }

    static void print(View root, String name, String prefix) throws java.io.IOException {
        java.util.List<String> texts = new java.util.ArrayList<>();
        Screens.collect(root, texts);
        for (String t : texts) {
            System.out.println(prefix + t);
        }
        System.out.println("screen: " + Screens.savePng(root, name));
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
