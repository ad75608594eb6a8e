/*
 * An Activity that is also its own SurfaceQueue and TextureObject. onCreate builds the disc and
 * the status line. The panel's layout callback queues loadTextures, which fills the texture and
 * program id fields and then asks for a render. requestRender and queueEvent both post to the
 * main-thread handler, and the URL texture id arrives later through setTexture. The status line
 * shows the ids as they stand when the render runs.
 */
package com.evlalio.android.example;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ellevan.dangcaphd.R;
import com.evlalio.android.Kit;
import com.evlalio.android.adapter.DiscAdapter;
import com.evlalio.android.event.LayoutListener;
import com.evlalio.android.opengl.Shaders;
import com.evlalio.android.opengl.SurfaceQueue;
import com.evlalio.android.opengl.TextureCache;
import com.evlalio.android.opengl.TextureObject;
import com.evlalio.android.view.DiscView;
import com.evlalio.android.view.FramePanel;
import com.evlalio.android.view.FriendAdapterView;

/**
 * The evlalio library in use: a DiscView of a few items in a FramePanel. Once the panel is laid
 * out it loads textures through TextureCache (from a resource, a bitmap, a text and, when the
 * system property evlalio.example.url is set, a URL) and a program through Shaders, and shows
 * their ids. Its own SurfaceQueue is the main thread; an app drawing with GL would hand a
 * GLSurfaceView, which has queueEvent and requestRender, instead.
 */
public class DiscViewExample extends Activity implements SurfaceQueue, TextureObject {
    /**
     * The vertex shader passes the position through unchanged; the fragment shader fills with a
     * single uniform colour.
     */
    static final String VERTEX = "attribute vec4 pos;\nvoid main() { gl_Position = pos; }";
    static final String FRAGMENT = "precision mediump float;\nuniform vec4 color;\nvoid main() { gl_FragColor = color; }";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private TextView status;
    /**
     * Each id is 0 until loadTextures or setTexture sets it.
     */
    private int resTex, bmpTex, textTex, urlTex, program;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before the DiscView and Items are used, since Items.getSummary reads
        // Kit.getContext.
        Kit.init(this);
        final String[] titles = getResources().getStringArray(R.array.evlalio_titles);
        DiscView disc = new DiscView(this, new Items(titles));
        disc.setId(R.id.evlalio_disc);
        disc.setOnItemClickListener(new FriendAdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(FriendAdapterView<?> parent, View view, int position, long id) {
                Toast.makeText(DiscViewExample.this, getString(R.string.evlalio_clicked, titles[position]), Toast.LENGTH_SHORT).show();
            }
        });
        status = new TextView(this);
        status.setId(R.id.evlalio_status);
        status.setBackgroundColor(Color.WHITE);

        FramePanel panel = new FramePanel(this);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: the disc fills the panel and the status
        // line wraps its text at the bottom.
        panel.addView(disc, new FrameLayout.LayoutParams(-1, -1));
        panel.addView(status, new FrameLayout.LayoutParams(-1, -2, Gravity.BOTTOM));
        panel.setLayoutListener(new LayoutListener() {
            @Override
            public void onLaidOut() {
                // queueEvent posts to the handler, so loadTextures runs after the layout callback
                // returns.
                queueEvent(new Runnable() {
                    @Override
                    public void run() {
                        loadTextures(titles.length);
                    }
                });
            }
        });
        setContentView(panel);
    }

    /** Runs on the surface's thread. */
    void loadTextures(int items) {
        // A new cache is made on each call, with this activity as its surface.
        TextureCache textures = new TextureCache(256);
        textures.setSurface(this);
        resTex = textures.get(R.drawable.evlalio_icon, null);
        // An 8x8 bitmap filled with blue, cached under the key "evlalio:blue".
        Bitmap bmp = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bmp.eraseColor(Color.BLUE);
        bmpTex = textures.get("evlalio:blue", bmp, null);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(24);
        // The item count is the format argument of the hello string.
        textTex = textures.str(R.string.evlalio_hello, paint, items);
        String url = System.getProperty("evlalio.example.url");
        // The URL texture stays 0 until the image is in; if it fails, the resource texture takes its place.
        if (url != null) textures.get(url, R.drawable.evlalio_icon, this);
        program = Shaders.buildProgram(VERTEX, FRAGMENT);
        Shaders.validateProgram(program);
        // setTexture only stores the id, so a URL texture that arrives after this render does not
        // show until the next render.
        requestRender();
    }

    @Override
    public void setTexture(int textureId) {
        // The callback passed to the URL load; it receives that texture's id.
        urlTex = textureId;
    }

    @Override
    public void queueEvent(Runnable r) {
        handler.post(r);
    }

    @Override
    public void requestRender() {
        // Posted so that status is set on the main thread, with the field values as they are when
        // the post runs.
        handler.post(new Runnable() {
            @Override
            public void run() {
                status.setText(getString(R.string.evlalio_status, resTex, bmpTex, textTex, urlTex, program));
            }
        });
    }

    static class Items extends BaseAdapter implements DiscAdapter {
        /**
         * Icons cycle through these colours: position 7 gives 7 % 6 = 1, green.
         */
        private static final int[] COLORS = {Color.RED, Color.GREEN, Color.BLUE, Color.MAGENTA, Color.CYAN, Color.YELLOW};
        private final String[] titles;

        Items(String[] titles) {
            this.titles = titles;
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public Object getItem(int position) {
            return titles[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled TextView is reused; any other view is replaced by a new TextView.
            TextView v = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
            v.setText(titles[position]);
            return v;
        }

        @Override
        public Drawable getIcon(int position) {
            return new ColorDrawable(COLORS[position % COLORS.length]);
        }

        @Override
        public String getTitle(int position) {
            return titles[position];
        }

        @Override
        public String getSummary(int position) {
            // Positions count from 1 in the summary, so item 0 shows 1.
            return Kit.getContext().getString(R.string.evlalio_summary, position + 1);
        }
    }
}
