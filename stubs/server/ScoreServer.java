// Stand-in for the game's score server: a small HTTP server on this machine that keeps the scores
// in memory. GET /scores answers the top ten, highest first, one "name TAB score" line each;
// POST /scores with the form fields score and name adds one.
// Start: java stubs/server/ScoreServer.java [port]   (port 8080 if none is given)

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ScoreServer {

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
		List<String> names = new ArrayList<>();
		List<Integer> scores = new ArrayList<>();

		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
		server.createContext("/scores", exchange -> {
			int status = 200;
			StringBuilder answer = new StringBuilder();
			synchronized (scores) {
				if ("POST".equals(exchange.getRequestMethod())) {
					Map<String, String> form = new HashMap<>();
					String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
					for (String field : body.split("&")) {
						String[] pair = field.split("=", 2);
						form.put(pair[0], pair.length > 1 ? URLDecoder.decode(pair[1], StandardCharsets.UTF_8) : "");
					}
					try {
						int score = Integer.parseInt(form.get("score"));
						String name = form.getOrDefault("name", "").replaceAll("\\s", " ").trim();
						if (name.isEmpty())
							throw new NumberFormatException("no name");
						// after all equal or higher scores, so earlier players keep their place
						int place = 0;
						while (place < scores.size() && scores.get(place) >= score)
							place++;
						scores.add(place, score);
						names.add(place, name);
					} catch (NumberFormatException e) {
						status = 400;
					}
				} else {
					for (int i = 0; i < Math.min(10, scores.size()); i++)
						answer.append(names.get(i)).append('\t').append(scores.get(i)).append('\n');
				}
			}
			byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(bytes);
			}
		});
		server.start();
		System.out.println("Score server on http://localhost:" + port + "/scores");
	}
}
