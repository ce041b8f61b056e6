package com.garvevik.kanjidictionary;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import java.util.Calendar;

import mehdi.sakout.aboutpage.AboutPage;
import mehdi.sakout.aboutpage.Element;

public class about extends Activity   {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String version = "1.0";
        try {
            // Falls back to "1.0" if the package lookup fails; that failure is only printed.
            version = this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        View aboutPage = new AboutPage(this)
                .isRTL(false)
                .setImage(R.mipmap.ic_launcher)
                .setDescription(getString(R.string.description, getString(R.string.app_name)))
                .addItem(new Element().setTitle(getString(R.string.buildversion) + " " + version))
                .addEmail("support@app.example")
                .addPlayStore(this.getPackageName())
                .addItem(getPrivacyPolicyElement())
                .addItem(getCopyRightsElement())
                .create();

        setContentView(aboutPage);
    }

    Element getCopyRightsElement() {
        Element copyRightsElement = new Element();
        // The copy_right string must contain a format slot for the year, which is filled with the
        // current calendar year when the screen is built.
        final String copyRightsString = String.format(getString(R.string.copy_right),
                Calendar.getInstance().get(Calendar.YEAR));
        copyRightsElement.setTitle(copyRightsString);
        copyRightsElement.setIconDrawable(R.drawable.about_icon_copy_right);
        copyRightsElement.setIconTint(R.color.about_item_icon_color);
        copyRightsElement.setGravity(Gravity.CENTER);
        copyRightsElement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the row repeats its text in a short toast.
                Toast.makeText(about.this, copyRightsString, Toast.LENGTH_SHORT).show();
            }
        });
        return copyRightsElement;
    }

    Element getPrivacyPolicyElement() {
        Element privacyPolicyElement  = new Element();
        privacyPolicyElement.setTitle(getString(R.string.privacy));
        privacyPolicyElement.setIconDrawable(R.drawable.ic_info_outline_black_24dp);
        privacyPolicyElement.setIconTint(R.color.about_item_icon_color);
        privacyPolicyElement.setGravity(Gravity.LEFT);
        privacyPolicyElement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the privacy URL from resources in whichever app handles ACTION_VIEW. If no
                // app can handle it, startActivity throws ActivityNotFoundException.
                Uri uri = Uri.parse(getString(R.string.privacyurl));
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });
        return privacyPolicyElement;
    }
}
