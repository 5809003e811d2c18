// Stand-in for the device's PDF renderer: Robolectric ships no pdfium (the JNI side of PdfRenderer) and its
// FileDescriptor lacks libcore's owner id that ParcelFileDescriptor.detachFd reads. This stands in for those two
// native points only: it reads the real file behind the descriptor and answers its page count and MediaBox; pages
// are left blank.
package host;

import android.graphics.pdf.PdfDocumentProxy;
import android.graphics.pdf.models.jni.LoadPdfResult;
import android.os.ParcelFileDescriptor;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowParcelFileDescriptor;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Two Robolectric shadows share the static field pdf, so detachFd must run before createFromFd: it
 * reads the whole file behind the descriptor into pdf, and the other methods scan that text with
 * regular expressions. The page count is the number of /Type /Page entries, and every page reports
 * the size of the first /MediaBox in the file. render draws nothing and returns true, so the
 * bitmap stays as it was passed in.
 */
public class PdfRendererStandIn {
    @Implements(ParcelFileDescriptor.class)
    public static class NativePdfShadow extends ShadowParcelFileDescriptor {
        /**
         * Only the most recently detached file is kept; createFromFd throws NullPointerException
         * if no detachFd ran before it.
         */
        static String pdf;

        @Implementation
        protected int detachFd() throws IOException {
            byte[] bytes = new byte[(int) getStatSize()];
            new java.io.DataInputStream(new FileInputStream(getFileDescriptor())).readFully(bytes);
            // ISO-8859-1 maps each byte to one char, so binary streams pass through unchanged and
            // the text length equals the byte count.
            pdf = new String(bytes, StandardCharsets.ISO_8859_1);
            return 3;
        }
    }

    @Implements(PdfDocumentProxy.class)
    public static class PdfiumShadow {
        @Implementation
        protected static LoadPdfResult createFromFd(int fd, String password) {
            int pages = 0;
            // The lookahead skips /Type /Pages tree nodes, so only leaf page objects are counted.
            for (Matcher m = Pattern.compile("/Type\\s*/Page(?!s)").matcher(NativePdfShadow.pdf); m.find(); ) {
                pages++;
            }
            PdfDocumentProxy doc = ReflectionHelpers.callConstructor(PdfDocumentProxy.class,
                    ClassParameter.from(long.class, 1L), ClassParameter.from(int.class, pages));
            // The last argument is the length in KiB, e.g. 2048 bytes gives 2.0.
            return new LoadPdfResult(pages > 0 ? 2 : 3, doc, NativePdfShadow.pdf.length() / 1024f);
        }

        private static int box(int i) {
            Matcher m = Pattern.compile("/MediaBox\\s*\\[\\s*(\\S+)\\s+(\\S+)\\s+(\\S+)\\s+(\\S+)\\s*]").matcher(NativePdfShadow.pdf);
            m.find();
            // With i=1 this is group 3 minus group 1, and with i=2 group 4 minus group 2, so [0 0
            // 612 792] gives 612 by 792, truncated to int.
            return (int) (Float.parseFloat(m.group(i + 2)) - Float.parseFloat(m.group(i)));
        }

        @Implementation
        protected int getPageWidth(int page) {
            return box(1);
        }

        @Implementation
        protected int getPageHeight(int page) {
            return box(2);
        }

        @Implementation
        protected boolean render(int page, android.graphics.Bitmap bitmap, int clipLeft, int clipTop, int clipRight,
                int clipBottom, float[] transform, int renderMode, int showAnnotTypes, boolean renderFormFields) {
            return true;
        }
    }
}
