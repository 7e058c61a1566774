/*
 * Stand-in for the html-textview library's HtmlHttpImageGetter, which no registry here serves:
 * only what this app uses.
 */
package org.sufficientlysecure.htmltextview;

import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.text.Html;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/** Returns an empty drawable at once and shows the picture in it once it has been loaded. */
public class HtmlHttpImageGetter implements Html.ImageGetter {

    private final TextView view;

    public HtmlHttpImageGetter(TextView view) {
        this.view = view;
    }

    @Override
    public Drawable getDrawable(final String source) {
        final LevelListDrawable drawable = new LevelListDrawable();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try (InputStream in = new URL(source).openStream()) {
                    final Drawable picture = new BitmapDrawable(view.getResources(), BitmapFactory.decodeStream(in));
                    view.post(new Runnable() {
                        @Override
                        public void run() {
                            drawable.addLevel(1, 1, picture);
                            drawable.setLevel(1);
                            drawable.setBounds(0, 0, picture.getIntrinsicWidth(), picture.getIntrinsicHeight());
                            // The spans keep the drawable: setting the text again lays it out anew.
                            view.setText(view.getText());
                        }
                    });
                } catch (IOException e) {
                    // The picture stays empty.
                }
            }
        }).start();
        return drawable;
    }
}
