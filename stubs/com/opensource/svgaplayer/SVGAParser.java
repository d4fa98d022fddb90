// Stand-in for SVGAPlayer: reads an SVGA file (asset, URL or stream) off the main thread, takes its size, frame rate and frame count from the movie header, and calls the completion on the main thread.
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.opensource.svgaplayer.utils.log.SVGALogger;

import org.json.JSONObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.InflaterInputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class SVGAParser {

    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }

    /** The shared parser, which init(Context) gives its context. */
    public static final Companion Companion = new Companion();

    public static final class Companion {
        private static final SVGAParser SHARED = new SVGAParser(null);

        private Companion() {
        }

        public SVGAParser shareParser() {
            return SHARED;
        }
    }

    private static final ExecutorService WORKER = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "svga-parser");
        t.setDaemon(true);
        return t;
    });
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    Context context;

    public SVGAParser(Context context) {
        this.context = context == null ? null : context.getApplicationContext();
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public void decodeFromAssets(String assetName, ParseCompletion completion) {
        decode(assetName, completion, () -> context.getAssets().open(assetName), true);
    }

    /** The library's older name for decodeFromAssets. */
    public void parse(String assetName, ParseCompletion completion) {
        decodeFromAssets(assetName, completion);
    }

    public void decodeFromURL(URL url, ParseCompletion completion) {
        decode(url.toString(), completion, url::openStream, true);
    }

    /**
     * Here cacheKey only names the movie in the error log and in the entity; the library also
     * caches the decoded movie under this key.
     */
    public void decodeFromInputStream(InputStream inputStream, String cacheKey, ParseCompletion completion, boolean closeInputStream) {
        decode(cacheKey, completion, () -> inputStream, closeInputStream);
    }

    private interface Source {
        InputStream open() throws IOException;
    }

    private void decode(String name, ParseCompletion completion, Source source, boolean close) {
        WORKER.execute(() -> {
            SVGAVideoEntity entity = null;
            try {
                InputStream in = source.open();
                try {
                    entity = parse(name, readAll(in));
                } finally {
                    if (close) in.close();
                }
            } catch (Exception e) {
                if (SVGALogger.INSTANCE.isOpenLogger()) Log.e("SVGAParser", "can't decode " + name, e);
            }
            SVGAVideoEntity result = entity;
            MAIN.post(() -> {
                if (completion == null) return;
                if (result != null) completion.onComplete(result);
                else completion.onError();
            });
        });
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    /** 1.x files are zips holding movie.spec (JSON); 2.x files are a deflated MovieEntity protobuf (or one inside the zip as movie.binary). */
    static SVGAVideoEntity parse(String name, byte[] data) throws Exception {
        if (data.length > 4 && data[0] == 'P' && data[1] == 'K' && data[2] == 3 && data[3] == 4) {
            try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(data))) {
                for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
                    if (entry.getName().equals("movie.binary")) return parseMovie(name, readAll(zip));
                    if (entry.getName().equals("movie.spec")) {
                        // Only viewBox, fps and frames are taken from movie.spec; the library also
                        // reads the sprites and the images stored in the zip.
                        JSONObject movie = new JSONObject(new String(readAll(zip), "UTF-8")).getJSONObject("movie");
                        JSONObject box = movie.getJSONObject("viewBox");
                        return new SVGAVideoEntity(name, (float) box.optDouble("width"), (float) box.optDouble("height"),
                                movie.optInt("fps", 20), movie.optInt("frames", 0));
                    }
                }
            }
            throw new IOException("no movie in " + name);
        }
        return parseMovie(name, readAll(new InflaterInputStream(new ByteArrayInputStream(data))));
    }

    /** MovieEntity field 2 = MovieParams {1: float viewBoxWidth, 2: float viewBoxHeight, 3: int fps, 4: int frames}. */
    private static SVGAVideoEntity parseMovie(String name, byte[] movie) throws IOException {
        // Only MovieParams are read here; the library also decodes the movie's images, sprites and
        // audio, and the entity in this stub has no place for them.
        ByteBuffer in = ByteBuffer.wrap(movie).order(ByteOrder.LITTLE_ENDIAN);
        while (in.hasRemaining()) {
            long key = varint(in);
            int field = (int) (key >>> 3);
            int type = (int) (key & 7);
            if (field == 2 && type == 2) {
                int len = (int) varint(in);
                ByteBuffer p = (ByteBuffer) in.slice().order(ByteOrder.LITTLE_ENDIAN).limit(len);
                float w = 0, h = 0;
                int fps = 20, frames = 0;
                while (p.hasRemaining()) {
                    long k = varint(p);
                    int f = (int) (k >>> 3);
                    if ((k & 7) == 5) {
                        float v = p.getFloat();
                        if (f == 1) w = v;
                        else if (f == 2) h = v;
                    } else if ((k & 7) == 0) {
                        long v = varint(p);
                        if (f == 3) fps = (int) v;
                        else if (f == 4) frames = (int) v;
                    } else {
                        skip(p, (int) (k & 7));
                    }
                }
                return new SVGAVideoEntity(name, w, h, fps, frames);
            }
            skip(in, type);
        }
        throw new IOException("no movie params in " + name);
    }

    private static long varint(ByteBuffer in) {
        long value = 0;
        for (int shift = 0; ; shift += 7) {
            byte b = in.get();
            value |= (long) (b & 0x7f) << shift;
            if (b >= 0) return value;
        }
    }

    private static void skip(ByteBuffer in, int type) throws IOException {
        switch (type) {
            case 0: varint(in); break;
            case 1: in.position(in.position() + 8); break;
            case 2: int len = (int) varint(in); in.position(in.position() + len); break;
            case 5: in.position(in.position() + 4); break;
            default: throw new IOException("bad wire type " + type);
        }
    }
}
