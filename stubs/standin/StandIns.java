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
    public EchoServer echo;
    public ContentServer content;
    public ChartServer chart;
    public StatementServer statementOne;
    public StatementServer statementTwo;

    public StandIns start() throws Exception {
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
        return this;
    }

    public void stop() throws Exception {
        launcherOne.stop();
        launcherTwo.stop();
        account.stop();
        tradingOne.stop();
        tradingTwo.stop();
        statementOne.stop();
        statementTwo.stop();
        echo.stop();
        content.stop();
        chart.close();
    }
}
