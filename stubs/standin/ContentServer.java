// Stand-in for the content server (contentserver.example, port 80): answers
// /<AppConfig.FOLDER>/ContentServlet?type=<news|newscontent|master|hourproduct|economicdata|strategy>
// and the static files /<AppConfig.FOLDER>/<Name>.xml (CompanyInfo, ContactUs, Advertisement) with XML
// built from the records of that type in stubs/data/content.txt.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

public class ContentServer {
    public static final String DATA = "stubs/data/content.txt";

    final HttpServer server;
    final String dataFile;

    public ContentServer(String host, String folder, String dataFile) throws IOException {
        this.dataFile = dataFile;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName(host), 80), 0);
        server.createContext("/" + folder + "/", this::answer);
    }

    public ContentServer start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    void answer(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String name = path.substring(path.lastIndexOf('/') + 1);
        String type = null;
        if (name.equals("ContentServlet")) {
            type = StandIns.query(exchange).get("type");
        } else if (name.endsWith(".xml")) {
            type = name.substring(0, name.length() - 4);
        }
        String xml = type == null ? null : build(type);
        if (xml == null) {
            StandIns.reply(exchange, 404, "text/plain", "unknown content");
        } else {
            StandIns.reply(exchange, 200, "text/xml; charset=UTF-8", xml);
        }
    }

    /**
     * The records of a type: a line "type TAB key TAB field=value ..." becomes
     * <type id="key"> (key="key" for strategies, none for "-") with one element per field;
     * "\n" in a value is a line break. Null when the data file has no such type.
     */
    String build(String type) throws IOException {
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<" + type + "s>\n");
        boolean found = false;
        for (String line : Files.readAllLines(Paths.get(dataFile), StandardCharsets.UTF_8)) {
            String[] cols = line.split("\t");
            if (line.startsWith("#") || cols.length < 2 || !cols[0].equals(type)) {
                continue;
            }
            found = true;
            xml.append('<').append(type);
            if (!cols[1].equals("-")) {
                xml.append(type.equals("strategy") ? " key=\"" : " id=\"").append(escape(cols[1])).append('"');
            }
            xml.append('>');
            for (int i = 2; i < cols.length; i++) {
                int eq = cols[i].indexOf('=');
                String field = cols[i].substring(0, eq);
                xml.append('<').append(field).append('>').append(escape(cols[i].substring(eq + 1).replace("\\n", "\n")))
                        .append("</").append(field).append('>');
            }
            xml.append("</").append(type).append(">\n");
        }
        return found ? xml.append("</").append(type).append("s>\n").toString() : null;
    }

    static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
