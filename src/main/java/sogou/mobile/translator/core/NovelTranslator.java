/*
 * Loads novel chapter pages, book info pages and chapter-list pages over HTTP and extracts fields
 * from them with XPath rules chosen by host and URL pattern. Callers use the singleton and call
 * init first to supply the worker executor, settings and cookie. loadChapterInfo and loadDirectory
 * then run on that executor and post their callbacks to the main thread. Each load finds a rule,
 * fetches the page, re-matches the rule after a redirect, cleans the HTML into a DOM and evaluates
 * the rule's expressions. Rules come from settings at init and from updateRules, and each new set
 * is swapped in as a whole map.
 */
package sogou.mobile.translator.core;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpression;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import org.htmlcleaner.CleanerProperties;
import org.htmlcleaner.DomSerializer;
import org.htmlcleaner.HtmlCleaner;
import org.htmlcleaner.TagNode;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import sogou.mobile.translator.net.HttpUtils;
import sogou.mobile.translator.net.HttpUtils.Response2;
import sogou.mobile.translator.net.ListUtils;
import sogou.mobile.translator.net.LogUtils;
import sogou.mobile.translator.net.UrlUtils;
import sogou.mobile.translator.core.beans.BookRule;
import sogou.mobile.translator.core.beans.ChapterRule;
import sogou.mobile.translator.core.beans.DirectoryRule;
import sogou.mobile.translator.core.beans.ResultRule;
import sogou.mobile.translator.core.beans.Rule;

public class NovelTranslator implements NovelDirectoryLoader, NovelChapterLoader {
    /**
     * Double-checked locking in getInstance relies on this being volatile, so other threads never
     * see a partly constructed instance.
     */
    private static volatile NovelTranslator instance;
    @Nullable private String cookie;
    /**
     * Worker pool for page loads, supplied by init; both load methods throw IllegalStateException
     * while it is null.
     */
    @Nullable private ExecutorService executor;
    /**
     * Created lazily by updateRules as a single-thread executor, so rule updates run one at a time
     * and apart from page loads.
     */
    @Nullable private ExecutorService rulesExecutor;
    /**
     * Null until init assigns it, so getConfig and updateRules depend on init having been called
     * first.
     */
    @NonNull private TranslatorSettings config;
    @NonNull private Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Maps each host key to its rule; worker threads read it and only postRules replaces it, on
     * the main thread. It is volatile so workers see each new map, and every map is fully built
     * before it is published.
     */
    volatile HashMap<String, Rule> rulesByHost = new HashMap<>();
    public static NovelTranslator getInstance() {
        if (instance == null) {
            synchronized (NovelTranslator.class) {
                if (instance == null) {
                    instance = new NovelTranslator();
                }
            }
        }
        return instance;
    }

    @NonNull
    public TranslatorSettings getConfig() {
        return config;
    }

    private NovelTranslator() {
    }

    /**
     * Must run before any load. Rules read here become visible only once the main looper runs the
     * runnable that postRules posts, so a lookup made straight after init still sees the previous
     * map.
     */
    public void init(@NonNull ExecutorService executorService, @NonNull TranslatorSettings settings, @Nullable String cookie) {
        executor = executorService;
        config = settings;
        this.cookie = cookie;
        applyConfigRules(settings);
    }

    private void applyConfigRules(TranslatorSettings settings) {
        Rules rules = null;
        try {
            String cache = settings.getRule();
            // With no cached rules, the default JSON is parsed and written back in serialized
            // form, so later starts read the cache instead. If the defaults fail to parse, rules
            // stays null and the current map is kept.
            if (TextUtils.isEmpty(cache)) {
                String json = settings.getDefaultRules();
                try {
                    rules = Rules.parse(json);
                    settings.setRule(rules.toJsonString());
                } catch (Exception ex) {
                }
            } else {
                rules = Rules.parse(cache);
            }
            // Rules are keyed by host, so when two rules share a host, the later one in the list
            // replaces the earlier.
            HashMap<String, Rule> rulesByHost = new HashMap<>();
            if (rules != null) {
                for (Rule rule : rules.rules) {
                    if (rule != null) {
                        rulesByHost.put(rule.getHost(), rule);
                    }
                }
                postRules(rulesByHost);
            }
        } catch (Exception ignore) {
        }
    }

    /**
     * True when the URL's host has a legal chapter rule whose pattern occurs in the URL; no
     * request is made.
     */
    public boolean hasChapterRule(String url) {
        ResultRule<ChapterRule> result = findChapterRule(url);
        return result != null;
    }

    public boolean hasDirectoryRule(String url) {
        ResultRule<DirectoryRule> result = findDirectoryRule(url);
        return result != null;
    }

    /**
     * Looks the rule up by the key from UrlUtils.getHost2. The first chapter rule in list order
     * that is non-null, matches the URL and reports itself legal wins. ResultRule keeps both the
     * host rule and the matched sub-rule. Returns null when the host is unknown or nothing
     * matches.
     */
    @Nullable
    private ResultRule<ChapterRule> findChapterRule(String url) {
        Rule rule = rulesByHost.get(UrlUtils.getHost2(url));
        if (rule == null || rule.getChapter_rules() == null) return null;
        for (ChapterRule chapterRule : rule.getChapter_rules()) {
            if (chapterRule != null && matchesPattern(url, chapterRule.getPattern()) && chapterRule.isLegal()) {
                LogUtils.logError("NovelTranslator", "getMatchedChapterRule: " + url + "matched " + chapterRule);
                return new ResultRule<>(rule, chapterRule);
            }
        }
        return null;
    }
    @Nullable
    public ResultRule<DirectoryRule> findDirectoryRule(String url) {
        Rule rule = rulesByHost.get(UrlUtils.getHost2(url));
        if (rule == null  || ListUtils.isEmpty(rule.getDirectory_rules())) return null;
        for (DirectoryRule directoryRule : rule.getDirectory_rules()) {
            if (directoryRule != null && matchesPattern(url, directoryRule.getPattern()) && directoryRule.isLegal()) {
                LogUtils.logError("NovelTranslator", "getMatchedDirectoryRule: " + url + "matched " + directoryRule);
                return new ResultRule<>(rule, directoryRule);
            }
        }
        return null;
    }

    /**
     * Same first-match search as findChapterRule, but over the book rules that describe a book
     * info page.
     */
    private ResultRule<BookRule> findBookRule(String url) {
        Rule rule = rulesByHost.get(UrlUtils.getHost2(url));
        if (rule == null || rule.getBook_rules() == null) return null;
        for (BookRule chapterInfoRule : rule.getBook_rules()) {
            if ( chapterInfoRule != null && matchesPattern(url, chapterInfoRule.getPattern())  && chapterInfoRule.isLegal()) {
                LogUtils.logError("NovelTranslator", "getMatchedChapterRule: " + url + "matched " + chapterInfoRule);
                return new ResultRule<>(rule, chapterInfoRule);
            }
        }
        return null;
    }

    private boolean matchesPattern(String url, String pattern) {
        if (TextUtils.isEmpty(pattern) || TextUtils.isEmpty(url)) return false;
        Pattern p = Pattern.compile(pattern);
        Matcher m = p.matcher(url);
        return m.find(0);
    }

    @NonNull
    private NovelTextInfo fetchChapter(String url) throws IOException {
        // The rule is looked up before the request, but RULE_NOT_FOUND is raised only after it,
        // because a redirect can lead to a URL that does have a rule.
        ResultRule<ChapterRule> resultRule = findChapterRule(url);
        Response2 res = HttpUtils.get(url, cookie);

        // Any status outside 200 to 299, such as 404 or 500, becomes a NovelException carrying
        // that status. An empty body becomes an IOException, which loadChapterInfo reports as
        // HTTP_REQUEST_FAILED.
        if (res.statusCode >= 300 || res.statusCode < 200) {
            throw new NovelException(res.statusCode);
        } else if (TextUtils.isEmpty(res.body)) {
            throw new IOException("html is empty");
        }

        // After a redirect, the final URL's rule takes precedence; the original rule is kept as a
        // fallback when the final URL has none.
        if (res.redirected) {
            ResultRule<ChapterRule> newRule = findChapterRule(res.url);
            if (newRule != null) {
                resultRule = newRule;
            }
        }

        if (resultRule == null) {
            throw new NovelException(NovelException.RULE_NOT_FOUND);
        }

        // The final URL, not the requested one, is the base for resolving relative links and
        // becomes the current chapter.
        return parseChapterContent(res.url, resultRule, res);
    }

    /**
     * Returns null instead of throwing on request or parse failures, so a broken book info page
     * does not fail the chapter load that asked for it.
     */
    @Nullable
    private NovelChapterInfo fetchChapterInfoSafely(String url) {
        try {
            return fetchChapterInfo(url);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (NovelException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Follows the same request, status check and redirect re-match as fetchChapter, but with book
     * rules, and parses against the final URL.
     */
    @NonNull
    private NovelChapterInfo fetchChapterInfo(String url) throws IOException {
        ResultRule<BookRule> resultRule = findBookRule(url);
        LogUtils.logError("NovelTranslator", "getNovelChapterInfo: Rule "+resultRule);
        Response2 res = HttpUtils.get(url, cookie);
        LogUtils.logError("NovelTranslator", "getNovelChapterInfo: http request result code "+res);
        if (res.statusCode >= 300 || res.statusCode < 200) {
            LogUtils.logError("NovelTranslator", "getNovelChapterInfo: fail 3 ");
            throw new NovelException(res.statusCode);
        } else if (TextUtils.isEmpty(res.body)) {
            LogUtils.logError("NovelTranslator", "getNovelChapterInfo: fail 1 :html empty");
            throw new IOException("html is empty");
        }

        if (res.redirected) {
            LogUtils.logError("NovelTranslator", "getNovelChapterInfo: has redirect");
            ResultRule<BookRule> newRule = findBookRule(res.url);
            if (newRule != null) {
                LogUtils.logError("NovelTranslator", "getNovelChapterInfo: new Rule null,old Rule = "+resultRule);
                resultRule = newRule;
            }
        }

        if (resultRule == null) {
            LogUtils.logError("NovelTranslator", "getNovelChapterInfo: Rule null");
            throw new NovelException(NovelException.RULE_NOT_FOUND);
        }

        return parseChapterInfo(res.url,resultRule,res);
    }

    /**
     * Fills the name and author from the book rule's title and author expressions; a missing
     * expression leaves the field empty. Any failure, including building the DOM, becomes
     * PARSE_FAILED with the cause attached.
     */
    @NonNull
    private NovelChapterInfo parseChapterInfo(String url, ResultRule<BookRule> resultRule, Response2 res) {

        NovelChapterInfo chapterInfo = new NovelChapterInfo();
        chapterInfo.setUrl(url);
        try {
            Document dom = htmlToDom(res);
            XPath xPath = XPathFactory.newInstance().newXPath();
            chapterInfo.setSite(resultRule.getSite());
            chapterInfo.setName(evaluateXPathString(dom,xPath,resultRule.getmMatchedRule().getTitle()));
            chapterInfo.setAuthor(evaluateXPathString(dom,xPath,resultRule.getmMatchedRule().getAuthor()));
            return chapterInfo;
        } catch (Exception e) {
            LogUtils.logError("NovelTranslator", "parseNovelChapterInfo: parse ex ",e);
            throw new NovelException(NovelException.PARSE_FAILED, e);
        }
    }

    /**
     * Turns the entity &amp; back into & only in URLs that contain the host string checked below;
     * other URLs pass through unchanged.
     */
    private String fixBookbaoUrl(String url) {
        if (url.contains("bookbao.cc")) {
            url = unescapeAmp(url);
        }
        return url;
    }

    private String unescapeAmp(String url) {
        return url.replace("&amp;", "&");
    }

    /**
     * Every exception inside is rewrapped as PARSE_FAILED. This includes the EMPTY_RESPONSE raised
     * when the content is empty, which callers therefore see only as the cause. Content is
     * required, so an empty extraction aborts the chapter even when the title and links were
     * found.
     */
    @NonNull
    private NovelTextInfo parseChapterContent(String url, ResultRule<ChapterRule> resultRule, Response2 res) {
        try {
            Document dom = htmlToDom(res);
            XPath xPath = XPathFactory.newInstance().newXPath();
            NovelTextInfo novelInfo = new NovelTextInfo();
            novelInfo.setSite(resultRule.getSite());
            novelInfo.setTitle(evaluateXPathString(dom, xPath, resultRule.getmMatchedRule().getTitle()));
            novelInfo.setNovelContent(evaluateXPathTexts(dom, xPath, resultRule.getmMatchedRule().getContent()));
            if (TextUtils.isEmpty(novelInfo.getNovelContent())) {
                throw new NovelException(NovelException.EMPTY_RESPONSE);
            }
            // Missing previous or next links become an empty string, and the unescape below then
            // runs on the resolved full URLs.
            novelInfo.setPreviousChapterUrl(resolveUrl(url,evaluateXPathString(dom, xPath, resultRule.getmMatchedRule().getPrev_chapter())));
            novelInfo.setNextChapterUrl(resolveUrl(url,evaluateXPathString(dom, xPath, resultRule.getmMatchedRule().getNext_chapter())));
            novelInfo.setNextChapterUrl(fixBookbaoUrl(novelInfo.getNextChapterUrl()));
            novelInfo.setPreviousChapterUrl(fixBookbaoUrl(novelInfo.getPreviousChapterUrl()));
            novelInfo.setChapterListUrl(resolveUrl(url,evaluateXPathString(dom, xPath, resultRule.getmMatchedRule().getDirectory())));
            novelInfo.setBookUrl(resolveUrl(url,evaluateXPathString(dom, xPath, resultRule.getmMatchedRule().getBook_url())));
            novelInfo.setCurrentChapter(url);
            return novelInfo;
        } catch (Exception e) {
            throw new NovelException(NovelException.PARSE_FAILED, e);
        }
    }

    /**
     * Uses the same fetch and redirect handling as fetchChapter. It then rejects a rule that lacks
     * either the chapter name expression or the chapter URL expression before parsing, and
     * attaches a Throwable cause that says which check failed.
     */
    @NonNull
    NovelDirectoryInfo fetchDirectory(String url) throws IOException {
        ResultRule<DirectoryRule> resultRule = findDirectoryRule(url);
        Response2 res = HttpUtils.get(url, cookie);
        if (res.statusCode >= 300 || res.statusCode < 200) {
            throw new NovelException(res.statusCode);
        } else if (TextUtils.isEmpty(res.body)) {
            throw new IOException("html is empty");
        }

        if (res.redirected) {
            ResultRule<DirectoryRule> newRule = findDirectoryRule(res.url);
            if (newRule != null) {
                resultRule = newRule;
            }
        }

        if (resultRule == null) {
            throw new NovelException(NovelException.RULE_NOT_FOUND, new Throwable("rule empty :result rule null "));
        }

        if (resultRule.getmMatchedRule()==null) {
            throw new NovelException(NovelException.RULE_NOT_FOUND, new Throwable("rule empty :result rule matched rule null "));
        }

        if (TextUtils.isEmpty(resultRule.getmMatchedRule().getChapter_name()) ||
                TextUtils.isEmpty(resultRule.getmMatchedRule().getChapter_url())) {
            throw new NovelException(NovelException.RULE_NOT_FOUND, new Throwable("chpater_name rule :"+resultRule.getmMatchedRule().getChapter_name()+" chapter url rule: "+resultRule.getmMatchedRule().getChapter_url()));
        }


        return parseDirectory(res.url, resultRule, res);
    }

    @NonNull
    private NovelDirectoryInfo parseDirectory(String url, ResultRule<DirectoryRule> resultRule, Response2 res) {

        // These checks repeat those in fetchDirectory, so this method enforces its rule
        // preconditions on its own.
        if (resultRule == null || resultRule.getmMatchedRule() == null) {
            throw new NovelException(NovelException.RULE_NOT_FOUND, new Exception("result rule or matched rule null"));
        }

        DirectoryRule rule = resultRule.getmMatchedRule();
        if (TextUtils.isEmpty(rule.getChapter_name()) || TextUtils.isEmpty(rule.getChapter_url())) {
            throw new NovelException(NovelException.RULE_NOT_FOUND);
        }

        // The outer catch takes any Throwable, so even a NovelException thrown inside reaches the
        // caller wrapped again as PARSE_FAILED.
        try {
            List<String> chapterUrlList;
            List<String> directoryList;
            String title;
            String nextUrl;
            String prevUrl;
            try {
                Document dom = htmlToDom(res); // may throw ParserConfigurationException
                // chapterUrlList receives the chapter names from the chapter_name expression, and
                // directoryList receives the chapter links from chapter_url. The setters below
                // store them as names and URLs respectively.
                chapterUrlList = evaluateXPathList(rule.getChapter_name(), dom);
                directoryList = evaluateXPathList(rule.getChapter_url(), dom);
                directoryList = resolveUrls(url, directoryList);
                title = evaluateXPathString(dom, rule.getTitle() );
                nextUrl = resolveUrl(url, evaluateXPathString(dom, rule.getNext_page()));
                prevUrl = resolveUrl(url, evaluateXPathString(dom, rule.getPrev_page()));
            } catch (ParserConfigurationException e) {
                throw new NovelException(NovelException.PARSE_FAILED, e);
            }
           // Names and links are paired by index, so both lists must be non-empty and equally
           // long; for example, 20 names with 19 links fails the whole page.
           if (ListUtils.isEmpty(chapterUrlList) || ListUtils.isEmpty(directoryList) || directoryList.size() != chapterUrlList.size()) {
                throw new NovelException(NovelException.PARSE_FAILED, new Throwable("directory list parse failed"));
            }
            NovelDirectoryInfo pageInfo = new NovelDirectoryInfo(url);
            pageInfo.setBookName(title);
            pageInfo.setDirectoryList(chapterUrlList);
            pageInfo.setChapterUrlList(directoryList);
            pageInfo.setNextUrl(nextUrl);
            pageInfo.setPreviousUrl(prevUrl);
            return pageInfo;
        } catch (Throwable e) {
            throw new NovelException(NovelException.PARSE_FAILED, e);
        }

    }
    /**
     * Evaluates the expression as a node set first. If it does not yield one, as with count(//a),
     * it retries as a string and returns a one-element list. Text and attribute nodes contribute
     * their text; other nodes contribute their serialized markup without an XML declaration. On a
     * compile or transform error it logs and returns whatever was collected so far.
     */
    @NonNull
    private List<String> evaluateXPathList(String xPathPattern, Document doc) {
        List<String> list = new ArrayList<>();
        try {
            XPath xPath = XPathFactory.newInstance().newXPath();
            XPathExpression compiledExpression = xPath.compile(xPathPattern);
            Object result;

            try {
                result = compiledExpression.evaluate(doc, XPathConstants.NODESET);
            } catch (XPathExpressionException e) {
                result = compiledExpression.evaluate(doc, XPathConstants.STRING);
            }
            if (result instanceof NodeList) {
                NodeList nodes = (NodeList) result;
                Transformer transformer = TransformerFactory.newInstance().newTransformer();
                // One StreamResult is reused, with a fresh StringWriter for each node, so each
                // entry holds only that node's markup.
                StreamResult xmlOutput = new StreamResult();
                transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
                for (int i = 0; i < nodes.getLength(); i++) {
                    Node node = nodes.item(i);
                    if (node.getNodeType() == Node.ATTRIBUTE_NODE || node.getNodeType() == Node.TEXT_NODE) {
                        list.add(node.getTextContent());
                    } else {
                        xmlOutput.setWriter(new StringWriter());
                        transformer.transform(new DOMSource(node), xmlOutput);
                        list.add(xmlOutput.getWriter().toString());
                    }
                }
            } else {
                list.add(result.toString());
            }
        } catch (XPathExpressionException e) {
            e.printStackTrace();
        } catch (TransformerException e) {
            e.printStackTrace();
        }
        return list;
    }


    /**
     * HtmlCleaner repairs the raw HTML into a tag tree, and DomSerializer turns that tree into the
     * W3C DOM the javax XPath calls need. Comments are dropped so text() selections do not pick
     * them up, and the response charset is passed to the cleaner.
     */
    private Document htmlToDom(Response2 res) throws ParserConfigurationException {

        HtmlCleaner cleaner = new HtmlCleaner();
        CleanerProperties properties = cleaner.getProperties();
        properties.setAllowHtmlInsideAttributes(true);
        properties.setAllowMultiWordAttributes(true);
        properties.setRecognizeUnicodeChars(true);
        properties.setCharset(res.charset);
        properties.setOmitComments(true);
        properties.setKeepWhitespaceAndCommentsInHead(false);
        TagNode node = cleaner.clean(res.body);
        DomSerializer serializer = new DomSerializer(properties, true);
        return serializer.createDOM(node);
    }

    /**
     * An extracted link that is empty stays empty, so callers can test for a missing link with
     * TextUtils.isEmpty.
     */
    private String resolveUrl(String baseUrl, String url) {
        return TextUtils.isEmpty(url) ? "" : UrlUtils.resolveUrl(baseUrl, url);
    }

    /**
     * Keeps the input order, so the resolved links stay aligned by index with the chapter names.
     */
    private List<String> resolveUrls(String url, List<String> directoryList) {
        List<String> list = new LinkedList<>();
        for (String currentUrl : directoryList) {
            list.add(resolveUrl(url, currentUrl));
        }
        return list;
    }

    /**
     * Returns the string value of the first matching node. It returns an empty string when the
     * expression is empty, matches nothing or fails to evaluate; a failure is only logged.
     */
    private String evaluateXPathString(Document doc, XPath xPath, String xPathPattern) {
        String title = "";
        if (!TextUtils.isEmpty(xPathPattern)) {
            try {
                title = xPath.evaluate(xPathPattern, doc);
            } catch (XPathExpressionException e) {
                e.printStackTrace();
            }
        }
        return title;
    }

    /**
     * Convenience overload that creates a new XPath object on each call.
     */
    private String evaluateXPathString(Document doc, String xPathPattern) {
        XPath xPath = XPathFactory.newInstance().newXPath();
        return evaluateXPathString(doc, xPath, xPathPattern);
    }

    /**
     * Joins the values of the selected nodes, each with all whitespace stripped and a newline
     * appended, so a node holding "  Line one " contributes "Lineone" and a newline. The
     * expression should select text or attribute nodes, since element nodes have a null node
     * value. An evaluation error yields an empty string, which parseChapterContent treats as empty
     * content.
     */
    private String evaluateXPathTexts(Document doc, XPath xPath, String xPathPattern) {
        String title = "";
        try {
            NodeList nodeList = (NodeList) xPath.evaluate(xPathPattern, doc, XPathConstants.NODESET);
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < nodeList.getLength(); i++) {
                sb.append(nodeList.item(i).getNodeValue().replaceAll("\\s*", "") + "\n");
            }
            title = sb.toString();

        } catch (XPathExpressionException e) {
            e.printStackTrace();
        }
        return title;
    }

    /**
     * Runs on rulesExecutor. A source version of 5 against a stored 4 fetches and applies the
     * JSON, while 4 or lower does nothing. The rules and version are saved before the new map is
     * posted. Any exception, including one thrown by the source, leaves the current rules in
     * place.
     */
    public void updateRules(final RulesSource source) {
        if (rulesExecutor == null) {
            rulesExecutor = Executors.newSingleThreadExecutor();
        }
        rulesExecutor.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    int version = source.getVersion();
                    if (version > config.getVersion()) {
                        String json = source.getRulesJson();
                        if (!TextUtils.isEmpty(json)) {
                            Rules rules = Rules.parse(json);
                            saveRules(rules, version);
                            HashMap<String, Rule> map = new HashMap<>();
                            for (Rule rule : rules.rules) {
                                if (rule != null) {
                                    map.put(rule.getHost(), rule);
                                }
                            }
                            postRules(map);
                        }
                    }
                } catch (Exception ignore) {
                }
            }
        });
    }

    /**
     * Publishes the new map by reference on the main thread, so a worker in the middle of a lookup
     * keeps using the old map as a whole; neither caller modifies the map after passing it here.
     */
    private void postRules(final HashMap<String, Rule> rules) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                rulesByHost = rules;
            }
        });
    }

    /**
     * Persists the rules JSON and the version together, so the next init and the next version
     * check both see the update.
     */
    private void saveRules(Rules rules, int version) {
        config.setRule(rules.toJsonString());
        config.setVersion(version);
    }


    /**
     * Must be called after init; otherwise it throws IllegalStateException on the calling thread.
     * The fetch runs on the executor. The callback posted to the main thread receives the page, an
     * IOException wrapped as HTTP_REQUEST_FAILED, or a NovelException passed through unchanged.
     */
    @Override
    public void loadDirectory(final String url, final DirectoryCallback callback) {
        if (executor == null) {
            LogUtils.logError("NovelTranslator", "loadDirectory: fail1 "+url);
            throw new IllegalStateException("mTranslateExecutorService cannot be null");
        }
        executor.submit(new Runnable() {
            @Override
            public void run() {
                final NovelDirectoryInfo page;
                try {
                    LogUtils.logError("NovelTranslator", "loadDirectory run: ");
                    page = fetchDirectory(url);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onDirectoryLoaded(page);
                        }
                    });
                } catch (final IOException e) {
                    LogUtils.logError("NovelTranslator", "run: fail 2",e);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onError(new NovelException(NovelException.HTTP_REQUEST_FAILED, e));
                        }
                    });
                } catch (final NovelException e) {
                    LogUtils.logError("NovelTranslator", "run: fail3 "+e);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onError(e);
                        }
                    });
                }
            }
        });
    }

    /**
     * Uses the same threading and error mapping as loadDirectory. The chapter page is fetched
     * first. The book info page is fetched only when the flag is true and the chapter page yielded
     * a book URL. If that second fetch fails, the chapter text is still delivered, with a null
     * chapter info.
     */
    @Override
    public void loadChapterInfo(String url, boolean hasChapterInfo, final ChapterCallback callback) {
        LogUtils.logError("NovelTranslator", "loadDirectory: url "+url + " hasChapterInfo ? "+hasChapterInfo);
        if (executor == null) {
            LogUtils.logError("NovelTranslator", "loadDirectory: fail1 "+url);
            throw new IllegalStateException("mTranslateExecutorService cannot be null");
        }
        executor.submit(new Runnable() {
            @Override
            public void run() {
                final NovelTextInfo chapterText;
                NovelChapterInfo novelChapterInfo;
                try {
                    LogUtils.logError("NovelTranslator", "loadDirectory run: ");
                    chapterText = fetchChapter(url);
                    novelChapterInfo = null;

                    if (hasChapterInfo && !TextUtils.isEmpty(chapterText.getBookUrl())) {
                        LogUtils.logError("NovelTranslator", "loadDirectory run: already had chapterinfo "+novelChapterInfo);
                        novelChapterInfo = fetchChapterInfoSafely(chapterText.getBookUrl());
                    }

                    LogUtils.logError("NovelTranslator", "loadDirectory run: before update novelInfo");
                    postChapterResult(callback, chapterText, novelChapterInfo);
                } catch (final IOException e) {
                    LogUtils.logError("NovelTranslator", "run: fail 2",e);
                    postChapterError(callback, new NovelException(NovelException.HTTP_REQUEST_FAILED, e));
                } catch (final NovelException e) {
                    LogUtils.logError("NovelTranslator", "run: fail3 "+e);
                    postChapterError(callback, e);
                }
            }
        });
    }

    /**
     * Posts to the main thread, so callbacks never run on the executor thread.
     */
    private void postChapterResult(final ChapterCallback callback, final NovelTextInfo chapterText,
                                   final NovelChapterInfo novelChapterInfo) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onChapterLoaded(chapterText, novelChapterInfo);
            }
        });
    }

    private void postChapterError(final ChapterCallback callback, final NovelException e) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(e);
            }
        });
    }
}
