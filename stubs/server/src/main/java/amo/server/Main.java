// Stands in for the app's servers: starts the local replacement of the "fun" API (api/), the "live"
// API (live/) and the upload store (upload/) on 127.0.0.1.
package amo.server;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.concurrent.Executors;

public class Main {
    public static void main(String[] args) throws Exception {
        int port = 18080;
        String seed = null;
        for (int i = 0; i + 1 < args.length; i++) {
            if (args[i].equals("--port")) port = Integer.parseInt(args[++i]);
            else if (args[i].equals("--seed")) seed = args[++i];
        }
        State state = State.load(seed);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 64);
        Router router = new Router(state);
        server.createContext("/", router);
        server.setExecutor(Executors.newFixedThreadPool(8));
        server.start();
        state.base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        Log.info("listening on " + state.base + " (" + router.size() + " endpoints)");
    }
}
