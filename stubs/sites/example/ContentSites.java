/*
 * Stand-in for the two content sites the app reads, articles.example and comics.example, which
 * can't be reached here. A small HTTP server plays both from items.txt beside it: list pages of
 * PAGE_SIZE items in the markup HtmlParser reads (and a page past the end with none), each item's
 * page with its body in a "txtcont" element, and the .jpg images those pages name, drawn here.
 * start() points the JVM's http.proxyHost/http.proxyPort at it, so the app's URLs stay as they are.
 */
package example;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

public final class ContentSites {
	public static final int PAGE_SIZE = 5;
	private static HttpServer server;
	private static final List<String[]> ITEMS = new ArrayList<String[]>();

	/** Starts the server once, on a free port of this machine. */
	public static synchronized void start() throws IOException {
		if (server != null)
			return;
		for (String line : Files.readAllLines(Paths.get("stubs/sites/items.txt"), StandardCharsets.UTF_8)) {
			if (!line.startsWith("#"))
				ITEMS.add(line.split("\t"));
		}
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", ContentSites::answer);
		server.start();
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
	}

	/** The items of one site ("articles" or "comics"), in list order. */
	public static List<String[]> items(String site) {
		List<String[]> items = new ArrayList<String[]>();
		for (String[] item : ITEMS) {
			if (item[0].equals(site))
				items.add(item);
		}
		return items;
	}

	/** Requests come in proxy form, so the URI names the host, which picks the site. */
	private static void answer(HttpExchange exchange) throws IOException {
		URI uri = exchange.getRequestURI();
		String host = uri.getHost();
		String path = uri.getPath();
		List<String[]> items = items(host == null ? "" : host.substring(0, host.indexOf('.')));
		byte[] body = null;
		String type = "text/html; charset=utf-8";
		if ((path == null || path.equals("/")) && uri.getQuery() != null && uri.getQuery().startsWith("page=")) {
			int page = Integer.parseInt(uri.getQuery().substring(5));
			StringBuilder html = new StringBuilder("<html><body>");
			for (int i = (page - 1) * PAGE_SIZE; i >= 0 && i < items.size() && i < page * PAGE_SIZE; i++) {
				String[] item = items.get(i);
				String image = item[3].equals("-") ? "" : "<img src=\"http://" + host + "/img/" + item[3] + "\">";
				html.append("<div class=\"ct\"><span class=\"date\">").append(item[2]).append("</span><i></i>")
						.append("<h3><a href=\"http://").append(host).append("/item/").append(item[1]).append(".html\">")
						.append(item[4]).append("</a></h3><i></i><i></i><div>").append(image)
						.append("<p class=\"text\">").append(item[5]).append("</p></div></div>");
			}
			body = html.append("</body></html>").toString().getBytes(StandardCharsets.UTF_8);
		} else if (path != null && path.startsWith("/item/")) {
			for (String[] item : items) {
				if (path.equals("/item/" + item[1] + ".html"))
					body = ("<html><body><h1>" + item[4] + "</h1><div class=\"txtcont\">" + item[6]
							+ "</div></body></html>").getBytes(StandardCharsets.UTF_8);
			}
		} else if (path != null && path.startsWith("/img/") && path.endsWith(".jpg")) {
			BufferedImage image = new BufferedImage(120, 80, BufferedImage.TYPE_INT_RGB);
			java.awt.Graphics2D graphics = image.createGraphics();
			graphics.setColor(new Color(path.hashCode() & 0xFFFFFF));
			graphics.fillRect(0, 0, 120, 80);
			graphics.dispose();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			ImageIO.write(image, "jpg", out);
			body = out.toByteArray();
			type = "image/jpeg";
		}
		exchange.getResponseHeaders().set("Content-Type", type);
		if (body == null) {
			exchange.sendResponseHeaders(404, -1);
		} else {
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		}
		exchange.close();
	}
}
