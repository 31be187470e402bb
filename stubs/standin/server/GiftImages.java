// Part of the stand-in game server: the HTTP side serving gift images and the links it hands out.
package standin.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/** Serves /gift/ID.png as a small solid PNG made in memory; any other path gets a short text page. */
public class GiftImages {

    /** Starts on 127.0.0.1:port (any free port if that one is taken) and records it in world. */
    public static void start(World world, int port) throws IOException {
        HttpServer http;
        InetAddress local = InetAddress.getByName("127.0.0.1");
        try {
            http = HttpServer.create(new InetSocketAddress(local, port), 0);
        } catch (BindException e) {
            http = HttpServer.create(new InetSocketAddress(local, 0), 0);
        }
        http.createContext("/", GiftImages::serve);
        http.start();
        world.http = http;
        world.httpPort = http.getAddress().getPort();
    }

    public static void stop(World world) {
        if (world.http != null) world.http.stop(0);
        world.http = null;
    }

    static void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        byte[] body;
        String type;
        if (path.matches("/gift/\\d{1,6}\\.png")) {
            body = png(Integer.parseInt(path.substring(6, path.length() - 4)));
            type = "image/png";
        } else {
            body = ("Stand-in game server: " + path).getBytes(StandardCharsets.UTF_8);
            type = "text/plain; charset=utf-8";
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** A 64x64 PNG of one colour picked from the gift id. */
    static byte[] png(int id) throws IOException {
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        int rgb = java.awt.Color.HSBtoRGB((id * 0.17f) % 1f, 0.6f, 0.9f);
        for (int y = 0; y < 64; y++)
            for (int x = 0; x < 64; x++) img.setRGB(x, y, rgb);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ImageIO.write(img, "png", bytes);
        return bytes.toByteArray();
    }
}
