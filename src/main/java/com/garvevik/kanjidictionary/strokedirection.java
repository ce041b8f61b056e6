/*
 * Displays the bundled writeinjapanese.md asset as rendered Markdown in a MarkdownView.
 */
package com.garvevik.kanjidictionary;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import us.feras.mdv.MarkdownView;

public class strokedirection extends AppCompatActivity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.strokedirection);

        MarkdownView markdownView = findViewById(R.id.markdown_view);
        // The file URL scheme points into the app's assets folder.
        markdownView.loadMarkdownFile("file:///android_asset/writeinjapanese.md");
    }
}
