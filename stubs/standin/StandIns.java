// Starts and stops every stand-in of stubs/standin together, on the loopback addresses of
// stubs/hosts, for the start (AppHost) and the tests.
package standin;

import com.lannevio.android.app.AppConfig;

public class StandIns {
    public LauncherServer launcherOne;
    public LauncherServer launcherTwo;
    public AccountServer account;
    public TradingServer tradingOne;
    public TradingServer tradingTwo;
    public StatementServer statementOne;
    public StatementServer statementTwo;
    public EchoServer echo;
    public ContentServer content;
    public ChartServer chart;

    /** Starts them all; when one cannot start, those already up are stopped again. */
    public StandIns start() throws Exception {
        try {
            startAll();
        } catch (Exception e) {
            stop();
            throw e;
        }
        return this;
    }

    void startAll() throws Exception {
        launcherOne = new LauncherServer("launcher-one.example", LauncherServer.DATA).start();
        launcherTwo = new LauncherServer("launcher-two.example", LauncherServer.DATA).start();
        account = new AccountServer("trade-one.example", AccountServer.CONTRACTS, AccountServer.ACCOUNTS).start();
        tradingOne = new TradingServer("trade-one.example", 15000, TradingServer.ACCOUNTS, TradingServer.MARKETS).start();
        tradingTwo = new TradingServer("trade-two.example", 15000, TradingServer.ACCOUNTS, TradingServer.MARKETS).start();
        statementOne = new StatementServer("trade-one.example", tradingOne).start();
        statementTwo = new StatementServer("trade-two.example", tradingTwo).start();
        echo = new EchoServer("echoserver.example", 17000).start();
        content = new ContentServer("contentserver.example", AppConfig.FOLDER, ContentServer.DATA).start();
        chart = new ChartServer(AppConfig.chartHost, AppConfig.serverPort, AppConfig.streamPort, ChartServer.DATA).start();
    }

    public void stop() throws Exception {
        if (launcherOne != null) launcherOne.stop();
        if (launcherTwo != null) launcherTwo.stop();
        if (account != null) account.stop();
        if (tradingOne != null) tradingOne.stop();
        if (tradingTwo != null) tradingTwo.stop();
        if (statementOne != null) statementOne.stop();
        if (statementTwo != null) statementTwo.stop();
        if (echo != null) echo.stop();
        if (content != null) content.stop();
        if (chart != null) chart.close();
    }

}
