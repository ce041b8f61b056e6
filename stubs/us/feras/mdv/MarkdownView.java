/*
 * Stand-in for us.feras.mdv.MarkdownView, which no registry here serves: a WebView that reads a
 * markdown file and shows it as HTML, rendered by org.commonmark.
 */
package us.feras.mdv;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import org.commonmark.parser.Parser;
import org.commonmark.renderer.html.HtmlRenderer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class MarkdownView extends WebView {
    private static final String ASSET_PREFIX = "file:///android_asset/";

    public MarkdownView(Context context) {
        super(context);
    }

    public MarkdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Reads the markdown at url (an app asset under file:///android_asset/ or any URL). */
    public void loadMarkdownFile(String url) {
        String html;
        try (InputStream in = url.startsWith(ASSET_PREFIX)
                ? getContext().getAssets().open(url.substring(ASSET_PREFIX.length()))
                : new URL(url).openStream();
             Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            html = HtmlRenderer.builder().build().render(Parser.builder().build().parseReader(reader));
        } catch (IOException e) {
            html = "<p>" + e + "</p>";
        }
        loadDataWithBaseURL(url, "<html><head><meta charset='UTF-8'></head><body>" + html
                + "</body></html>", "text/html", "UTF-8", null);
    }
}
