/*
 * Tests the TrackModule bridge under Robolectric, with UMConfigure and MobclickAgent replaced by
 * static mocks in each test. Most tests go through call, which starts both hooks, invokes a module
 * method by name as a page would, and verifies the exact Umeng call and its parameter map. Other
 * tests check four things: the app-start hook alone sets the context, calls made before it reach
 * no Umeng method, a toast appears only when asked for, and both WeChat callback activities are
 * exported and finish on start.
 */
package com.xy.track;

import static com.umeng.analytics.MobclickAgent.onEvent;
import static io.dcloud.feature.uniapp.UniSDKEngine.callModuleMethod;
import static java.util.Collections.singletonMap;
import static org.junit.Assert.*;
import static org.mockito.ArgumentMatchers.*;
import static org.mockito.Mockito.mockStatic;

import android.app.*;
import android.content.Intent;
import android.content.pm.ActivityInfo;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.util.HashMap;
import java.util.Map;

import org.junit.*;
import org.junit.runner.RunWith;
import org.mockito.MockedStatic;
import org.robolectric.*;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TrackModuleTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Map equality is by content, so this immutable map matches the map the module builds.
     */
    private final Map<String, String> user = singletonMap("userid", "u1");
    private MockedStatic<UMConfigure> umeng;
    private MockedStatic<MobclickAgent> agent;

    @Before
    public void setUp() {
        // Clears the static context, so each test starts as if the app had not yet started.
        UmUtils.initContext(null);
        // While open, these static mocks turn every UMConfigure and MobclickAgent static call on
        // this thread into a recorded no-op. They must be closed in tearDown, or the next test's
        // mockStatic of the same class fails.
        umeng = mockStatic(UMConfigure.class);
        agent = mockStatic(MobclickAgent.class);
    }

    @After
    public void tearDown() {
        umeng.close();
        agent.close();
    }

    /**
     * Runs both hooks on every call, so the module is registered and the context set. Running them
     * again only replaces the registry entry.
     */
    private void call(String method, Object... args) throws Exception {
        new Hook().onCreate(app);
        new Hook().onSubProcessCreate(app);
        callModuleMethod("TrackModule", method, args);
    }

    @Test
    public void appStartSetsTheContext() {
        new Hook().onCreate(app);
        new UmUtils().onLoginEvent("u1", false);
        agent.verify(() -> onEvent(app, "__login", user));
    }

    @Test
    public void processStartRegistersTrackModuleAndSetsTheContext() throws Exception {
        new Hook().onSubProcessCreate(app);
        callModuleMethod("TrackModule", "onLoginEvent", "u1", false);
        agent.verify(() -> onEvent(app, "__login", user));
    }

    @Test
    public void preInit() throws Exception {
        call("preInit", "key", "ch", false);
        umeng.verify(() -> UMConfigure.preInit(app, "key", "ch"));
    }

    @Test
    public void init() throws Exception {
        call("init", "key", "ch", false);
        umeng.verify(() -> UMConfigure.init(app, "key", "ch", UMConfigure.DEVICE_TYPE_PHONE, ""));
    }

    @Test
    public void setDebug() throws Exception {
        call("setDebug", true);
        umeng.verify(() -> UMConfigure.setLogEnabled(true));
    }

    @Test
    public void paymentEvents() throws Exception {
        call("onSubmitPayEvent", "u1", "o1", "vip", "9.90", false);
        call("onPayEvent", "u1", "o1", "vip", "9.90", false);
        // Both payment events must carry the same map: {userid=u1, orderid=o1, item=vip,
        // amount=9.90}.
        Map<String, String> order = new HashMap<>(user);
        order.put("orderid", "o1");
        order.put("item", "vip");
        order.put("amount", "9.90");
        agent.verify(() -> onEvent(app, "__submit_payment", order));
        agent.verify(() -> onEvent(app, "__finish_payment", order));
    }

    @Test
    public void accountEvents() throws Exception {
        call("onRegisterEvent", "u1", false);
        call("onLoginEvent", "u1", false);
        agent.verify(() -> onEvent(app, "__register", user));
        agent.verify(() -> onEvent(app, "__login", user));
    }

    @Test
    public void customEventSendsEachJsonValueAsText() throws Exception {
        call("onCustomEvent", "share", "{\"page\":{\"id\":7}}");
        // A nested object is sent as its JSON text, so {"page":{"id":7}} gives page = {"id":7}.
        agent.verify(() -> onEvent(app, "share", singletonMap("page", "{\"id\":7}")));
        call("onCustomEvent", "share", "{not json");
        // verify expects exactly one matching call, and the first event already made it. So this
        // passes only if the malformed JSON threw nothing out of call and sent no further map
        // event.
        agent.verify(() -> onEvent(any(), anyString(), anyMap()));
    }

    @Test
    public void toastOnlyWhenAsked() throws Exception {
        call("init", "key", "ch", false);
        // Robolectric resets toasts for each test, so null here means init with false showed none.
        assertNull(ShadowToast.getLatestToast());
        call("init", "key", "ch", true);
        assertEquals("context存在,调用成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void callsBeforeTheAppStartSkipUmeng() {
        // Built directly without any hook, so the context is still null from setUp.
        UmUtils module = new UmUtils();
        module.preInit("key", "ch", false);
        module.init("key", "ch", false);
        module.onPayEvent("u1", "o1", "vip", "9.90", false);
        module.onCustomEvent("share", "{}");
        umeng.verifyNoInteractions();
        agent.verifyNoInteractions();
    }

    private void openByName(String name) throws Exception {
        Intent intent = new Intent().setClassName("com.brilavan.app", "com.brilavan.app.wxapi." + name);
        // Resolves against the manifest Robolectric loads, so an undeclared activity yields null
        // and fails here.
        ActivityInfo info = app.getPackageManager().resolveActivity(intent, 0).activityInfo;
        // Exported lets another app, here WeChat, start the activity.
        assertTrue(info.exported);
        Class<? extends Activity> type = Class.forName(info.name).asSubclass(Activity.class);
        // Passes only if the activity finished during onCreate.
        assertTrue(Robolectric.buildActivity(type, intent).create().get().isFinishing());
    }

    @Test
    public void weChatCallback() throws Exception {
        openByName("WXEntryActivity");
    }

    @Test
    public void weChatPayCallback() throws Exception {
        openByName("WXPayEntryActivity");
    }
}
