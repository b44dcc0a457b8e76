// Stands in for the app's servers: starts the local replacement of the "fun" API (api/), the "live"
// API (live/) and the upload store (upload/) on 127.0.0.1, and the room signalling (RTM) gRPC
// service on the next port (--rtm-port N for another).
package amo.server;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.util.concurrent.Executors;

public class Main {
    public static void main(String[] args) throws Exception {
        int port = 18080;
        int rtmPort = -1;
        String seed = null;
        for (int i = 0; i + 1 < args.length; i++) {
            if (args[i].equals("--port")) port = Integer.parseInt(args[++i]);
            else if (args[i].equals("--rtm-port")) rtmPort = Integer.parseInt(args[++i]);
            else if (args[i].equals("--seed")) seed = args[++i];
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 64);
        // bound first: the state hands out URLs on this address from the start (the default face)
        State state = State.load(seed, "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        RtmHub hub = new RtmHub(state);
        RtmGrpc rtm = new RtmGrpc(hub);
        rtm.start(rtmPort >= 0 ? rtmPort : port == 0 ? 0 : port + 1, new File(System.getProperty("java.io.tmpdir")));
        Router router = new Router(state, hub, rtm);
        server.createContext("/", router);
        server.setExecutor(Executors.newFixedThreadPool(8));
        server.start();
        Log.info("listening on " + state.base + " (" + router.size() + " endpoints)");
    }
}
