// Stand-in for the account service on the account server (the first server of the launcher's first
// list, trade-one.example here), port 24207: /mobile_service/getContractList answers the contract
// list in stubs/data/contracts.json; /mobile_service/account registers login_id, password and email
// (0 ok, 1 login id in use, 2 email in use, 3 a field missing); /mobile_service/forgot answers 0 for
// an email it holds, 1 otherwise. It holds the accounts of stubs/data/accounts.csv (login id,email)
// and those registered since it started.
package standin;

import static standin.StandIns.query;
import static standin.StandIns.reply;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AccountServer {
    public static final String CONTRACTS = "stubs/data/contracts.json";
    public static final String ACCOUNTS = "stubs/data/accounts.csv";
    public static final int PORT = 24207;

    final HttpServer server;
    /** login id -> email */
    public final Map<String, String> accounts = new ConcurrentHashMap<>();

    public AccountServer(String host, String contractsFile, String accountsFile) throws IOException {
        for (String line : Files.readAllLines(Paths.get(accountsFile), StandardCharsets.UTF_8)) {
            String[] f = line.split(",");
            if (f.length == 2)
                accounts.put(f[0].trim(), f[1].trim());
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName(host), PORT), 0);
        server.createContext("/mobile_service/getContractList",
                e -> reply(e, 200, "application/json", Files.readString(Paths.get(contractsFile))));
        server.createContext("/mobile_service/account", e -> reply(e, 200, "text/plain", register(query(e))));
        server.createContext("/mobile_service/forgot",
                e -> reply(e, 200, "text/plain", accounts.containsValue(query(e).getOrDefault("email", "")) ? "0" : "1"));
    }

    public AccountServer start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    synchronized String register(Map<String, String> q) {
        String id = q.getOrDefault("login_id", ""), password = q.getOrDefault("password", ""), email = q.getOrDefault("email", "");
        if (id.isEmpty() || password.isEmpty() || email.isEmpty())
            return "3";
        if (accounts.containsKey(id))
            return "1";
        if (accounts.containsValue(email))
            return "2";
        accounts.put(id, email);
        return "0";
    }
}
