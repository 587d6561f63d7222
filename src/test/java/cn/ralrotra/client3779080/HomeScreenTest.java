/*
 * Robolectric tests for the home screen `main` and the screens it opens: grid cells, group tabs,
 * links on the home web page, OptionListActivity update and logout, ActionView commits and the
 * exit confirmation. loadedMain waits until the menu grid is visible, cell builds one grid cell
 * straight from the adapter, next returns the next started intent, and login registers a user on
 * the stub server and marks the app as logged in. MyApplication and ServerConfig fields are static
 * and last across tests, so tests that change them or the server config restore them in finally
 * blocks.
 */
package cn.ralrotra.client3779080;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import cn.ralrotra.client3779080.view.ActionView;
import stubs.server.Store;
import unnamed.ActionGroupOptions;
import unnamed.ActionItem;
import unnamed.ServerConfig;

public class HomeScreenTest extends AppTestBase {
    private static main loadedMain() throws Exception {
        main activity = startMain();
        waitFor(() -> activity.findViewById(R.id.menu_grid).getVisibility() == View.VISIBLE);
        return activity;
    }

    /**
     * Passing null as convertView builds a fresh cell each call, so the cell reflects static state
     * such as isLoggedIn at the moment it is called.
     */
    private static View cell(main activity, int i) {
        GridView grid = activity.findViewById(R.id.menu_grid);
        return grid.getAdapter().getView(i, null, grid);
    }

    private static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Logs a fresh user in on the server and in the app. */
    private static Store.User login() {
        // Setting both the login string and isLoggedIn makes the app's later requests run under
        // this new server session.
        Store.User user = server.store().register("test");
        ServerConfig.loginString = user.loginString;
        MyApplication.isLoggedIn = true;
        return user;
    }

    @Test
    public void gridCellShowsItsSizedIconAndOpensItsAction() throws Exception {
        main activity = loadedMain();
        View cell = cell(activity, 0);
        assertEquals("News", ((TextView) cell.findViewById(0x7f0a0028)).getText().toString());
        ImageView icon = cell.findViewById(0x7f0a0027);
        // The icon loads asynchronously, so the test waits for a drawable before checking its
        // 64-pixel width.
        waitFor(() -> icon.getDrawable() != null);
        assertEquals(64, icon.getDrawable().getIntrinsicWidth());
        cell.performClick();
        assertEquals(101, ((ActionItem) next(activity).getSerializableExtra("ActionItem")).id);
    }

    @Test
    public void lastCellOpensTheOptionList() throws Exception {
        main activity = loadedMain();
        // The last cell (count - 1) is an extra entry added by the app. It opens
        // OptionListActivity with isExtends true and HideAccount false.
        View last = cell(activity, activity.<GridView>findViewById(R.id.menu_grid).getAdapter().getCount() - 1);
        assertEquals(activity.getString(0x7f07003a), ((TextView) last.findViewById(0x7f0a0028)).getText().toString());
        last.performClick();
        Intent intent = next(activity);
        assertEquals(OptionListActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(intent.getBooleanExtra("isExtends", false));
        // The default here is true, so the check fails if the extra is missing as well as if it is
        // true.
        assertFalse(intent.getBooleanExtra("HideAccount", true));
    }

    @Test
    public void templateGridShowsTheUnreadBadgeOnlyWhenLoggedInUntilOpened() throws Exception {
        // One config is kept unchanged for the finally block, and the other gets templateId 26.
        Map<String, Object> config = server.store().config();
        Map<String, Object> template = server.store().config();
        template.put("templateId", 26L);
        server.store().setConfig(template);
        try {
            // The unread count is set before the grid loads. The badge on cell 3 is hidden while
            // logged out and shows "3" once logged in.
            MyApplication.unreadCount = 3;
            main activity = loadedMain();
            MyApplication.isLoggedIn = false;
            TextView badge = cell(activity, 3).findViewById(0x7f0a002a);
            assertEquals(View.GONE, badge.getVisibility());
            MyApplication.isLoggedIn = true;
            badge = cell(activity, 3).findViewById(0x7f0a002a);
            assertEquals(View.VISIBLE, badge.getVisibility());
            assertEquals("3", badge.getText().toString());
            // With this template the grid has exactly one cell per action, without the extra
            // option cell of the default layout.
            assertEquals(main.getAppData(activity).actions.size(), activity.<GridView>findViewById(R.id.menu_grid).getAdapter().getCount());
            cell(activity, 3).performClick();
            // Opening the badged cell resets the shared unread count to 0.
            assertEquals(0, MyApplication.unreadCount);
        } finally {
            server.store().setConfig(config);
            MyApplication.isLoggedIn = false;
        }
    }

    @Test
    public void groupOfSeveralItemsOpensAsTabs() throws Exception {
        main activity = loadedMain();
        ListView groups = activity.findViewById(R.id.group_list);
        // Group row 0 starts an activity without InnerItem. Row 1 holds two items and opens as
        // tabs carrying an ActionGroupOptions.
        groups.performItemClick(null, 0, 0);
        assertNull(next(activity).getSerializableExtra("InnerItem"));
        groups.performItemClick(null, 1, 1);
        Intent intent = next(activity);
        assertEquals(2, ((ActionGroupOptions) intent.getSerializableExtra("InnerItem")).group.items.size());
        BaseActivity screen = open(BaseActivity.class, intent);
        assertEquals("Shop", screen.actionItem.title);
        // The tab strip is found by walking three parents up from titleText, then child 1 and its
        // child 0, so this depends on the exact title layout.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) ((ViewGroup) screen.titleText.getParent().getParent().getParent()).getChildAt(1)).getChildAt(0);
        tabs.getChildAt(1).performClick();
        assertEquals("Cart", screen.actionItem.title);
        // The indicator is the second child of the tabs' parent; after the second of two tabs is
        // chosen it slides to half the screen width.
        View indicator = ((ViewGroup) tabs.getParent()).getChildAt(1);
        waitFor(() -> indicator.getTranslationX() == screen.screenWidth / 2);
    }

    @Test
    public void homePageLinksOpenActionsAndGroups() throws Exception {
        main activity = loadedMain();
        WebView web = activity.findViewById(R.id.home_web);
        // "action:1" on the home page is consumed and opens ActionItem 201, and "actiongroup:2"
        // opens a group with InnerItem.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "action:1"));
        assertEquals(201, ((ActionItem) next(activity).getSerializableExtra("ActionItem")).id);
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "actiongroup:2");
        assertNotNull(next(activity).getSerializableExtra("InnerItem"));
        // Ordinary http links load in place; when the page finishes, the web view is shown and
        // another view is hidden.
        assertFalse(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://127.0.0.1/page.html"));
        shadowOf(web).getWebViewClient().onPageFinished(web, "http://127.0.0.1/page.html");
        assertEquals(View.VISIBLE, web.getVisibility());
        assertEquals(View.GONE, activity.findViewById(0x7f0a0112).getVisibility());
    }

    @Test
    public void downloadFromThePageAsksThenOpensTheFile() throws Exception {
        main activity = loadedMain();
        WebView web = activity.findViewById(R.id.home_web);
        shadowOf(web).getDownloadListener().onDownloadStart("http://127.0.0.1/file.zip", "", "", "application/zip", 10);
        click(dialogWith(activity.getString(0x7f0700bd)), AlertDialog.BUTTON_POSITIVE);
        assertEquals("http://127.0.0.1/file.zip", next(activity).getDataString());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void returningHomeWithReloadShowsTheServersNewMenu() throws Exception {
        main activity = loadedMain();
        Map<String, Object> config = server.store().config();
        ((java.util.List<Object>) config.get("actions")).remove(0);
        server.store().setConfig(config);
        activity.onNewIntent(new Intent(activity, main.class).putExtra("RELOAD", true));
        waitFor(() -> ((ActionItem) activity.<GridView>findViewById(R.id.menu_grid).getAdapter().getItem(0)).id == 201);
    }

    @Test
    public void backTwiceLeavesOnceResetsAfterADelay() throws Exception {
        main activity = loadedMain();
        // The first back press only shows the exit_again toast. After 2000 ms the window has
        // passed, so the next press warns again, and a third press inside the window finishes.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        assertEquals(activity.getString(R.string.exit_again), ShadowToast.getTextOfLatestToast());
        advance(2000);
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    private static OptionListActivity options() {
        return open(OptionListActivity.class, new Intent().putExtra("isExtends", true));
    }

    @Test
    public void updateCheckOffersTheNewerVersion() throws Exception {
        OptionListActivity activity = options();
        // The stub server offers version 1.1. The dialog shows its 2.3MB size, and the positive
        // button opens the update page.
        activity.findViewById(R.id.option_update).performClick();
        waitFor(() -> dialogWith("1.1") != null);
        assertTrue(String.valueOf(shadowOf(dialogWith("1.1")).getMessage()).contains("2.3MB"));
        click(dialogWith("1.1"), AlertDialog.BUTTON_POSITIVE);
        assertEquals("http://127.0.0.1:" + server.port() + "/pages/update.html", next(activity).getDataString());
    }

    @Test
    public void updateCheckSaysWhenTheAppIsNewest() throws Exception {
        Map<String, Object> update = server.store().update();
        // When the server reports version 1.0, the check ends with an "already the newest version"
        // toast and no dialog.
        update.put("version", "1.0");
        server.store().setUpdate(update);
        options().findViewById(R.id.option_update).performClick();
        waitFor(() -> ShadowToast.showedToast("already the newest version"));
    }

    @Test
    public void updateCheckShowsTheErrorWhenTheServerIsDown() throws Exception {
        server.stop();
        server = null;
        options().findViewById(R.id.option_update).performClick();
        // With the server stopped, the connection error text appears in a dialog.
        waitFor(() -> dialogWith("Connection refused") != null);
    }

    @Test
    public void logoutEndsTheSessionAndReturnsToTheCaller() throws Exception {
        Store.User user = login();
        OptionListActivity activity = options();
        // The login string is also saved in the "login" preferences, where the app keeps it.
        activity.getSharedPreferences("login", 0).edit().putString("loginstr", user.loginString).commit();
        activity.findViewById(R.id.option_logout).performClick();
        click(dialogWith(activity.getString(R.string.logout_confirm)), AlertDialog.BUTTON_POSITIVE);
        waitFor(activity::isFinishing);
        // A confirmed logout finishes with result code 10099, clears isLoggedIn, ends the session
        // on the server and shows the success toast.
        assertEquals(10099, shadowOf(activity).getResultCode());
        assertFalse(MyApplication.isLoggedIn);
        assertNull(server.store().session(user.loginString));
        assertEquals(activity.getString(R.string.logout_successfully), ShadowToast.getTextOfLatestToast());
        // Starting the home screen again gives a new login string that has a live server session.
        loadedMain();
        assertNotNull(server.store().session(ServerConfig.loginString));
    }

    @Test
    public void logoutWithoutASessionShowsTheFailure() throws Exception {
        // "nobody" has no server session, so logout fails and the screen stays open.
        ServerConfig.loginString = "nobody";
        OptionListActivity activity = options();
        activity.findViewById(R.id.option_logout).performClick();
        click(dialogWith(activity.getString(R.string.logout_confirm)), AlertDialog.BUTTON_POSITIVE);
        waitFor(() -> ShadowToast.showedToast(activity.getString(R.string.logout_failure)));
        assertFalse(activity.isFinishing());
        // The toast record is reset so that the second wait only passes on a new failure toast,
        // here caused by the stopped server.
        ShadowToast.reset();
        server.stop();
        activity.findViewById(R.id.option_logout).performClick();
        click(dialogWith(activity.getString(R.string.logout_confirm)), AlertDialog.BUTTON_POSITIVE);
        waitFor(() -> ShadowToast.showedToast(activity.getString(R.string.logout_failure)));
    }

    /**
     * Builds an ActionView item with a fixed title and post data, opens it in BaseActivity and
     * returns the first content child.
     */
    private static ActionView actionScreen(int actionId) {
        ActionItem item = new ActionItem();
        item.type = ActionView.TYPE;
        item.title = "Check in";
        item.actionId = actionId;
        item.postData = "day=today";
        BaseActivity screen = open(BaseActivity.class, new Intent().putExtra("ActionItem", item));
        return (ActionView) screen.contentLayout.getChildAt(0);
    }

    /**
     * The commit button is the ActionView's second child.
     */
    private static void commit(ActionView view) {
        ((ViewGroup) view).getChildAt(1).performClick();
    }

    @Test
    public void committingAnActionRecordsItAndCloses() throws Exception {
        Store.User user = login();
        ActionView view = actionScreen(5);
        commit(view);
        waitFor(() -> ActionView.getActivity(view).isFinishing());
        // The server records each commit as "user:actionId:postData"; a successful commit shows
        // "done: <title>" and closes the screen.
        assertTrue(server.store().commits.contains(user.userName + ":5:day=today"));
        assertEquals("done: Check in", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void refusedActionShowsTheServersAnswer() throws Exception {
        login();
        ActionView view = actionScreen(99);
        commit(view);
        // The third child shows the server's refusal text, and the screen stays open.
        TextView result = (TextView) view.getChildAt(2);
        waitFor(() -> result.getText().toString().equals("unknown action 99"));
        assertFalse(ActionView.getActivity(view).isFinishing());
    }

    @Test
    public void commitErrorRetriesOnceTheServerIsBack() throws Exception {
        login();
        // The server is stopped before the commit, so the commit fails with a connection error
        // dialog.
        server.stop();
        ActionView view = actionScreen(5);
        commit(view);
        waitFor(() -> dialogWith("Connection refused") != null);
        AlertDialog error = dialogWith("Connection refused");
        server = null;
        startServer();
        // The restarted server starts with its own store, so a new user is logged in before the
        // retry; the positive button then commits again and the screen closes.
        Store.User user = login();
        click(error, AlertDialog.BUTTON_POSITIVE);
        waitFor(() -> ActionView.getActivity(view).isFinishing());
        assertTrue(server.store().commits.contains(user.userName + ":5:day=today"));
    }

    @Test
    public void confirmingExitOnAWebPageClosesEveryScreen() throws Exception {
        main home = loadedMain();
        homeCell(home, "Web shop").performClick();
        HtmlModeActivity page = open(HtmlModeActivity.class, next(home));
        waitFor(() -> page.webView != null);
        // With no WebView history to go back to, the back button asks whether to exit instead of
        // navigating.
        shadowOf(page.webView).setCanGoBack(false);
        page.findViewById(R.id.webBackButton).performClick();
        SecurityManager manager = System.getSecurityManager();
        // checkExit throws, so the System.exit call from the exit dialog surfaces as an exception
        // with its status and does not end the test JVM. The empty checkPermission allows
        // everything else, and the old manager is restored in finally.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }

            @Override
            public void checkPermission(java.security.Permission permission) {
            }
        });
        try {
            click(dialogWith(page.getString(R.string.exit_confirm)), AlertDialog.BUTTON_POSITIVE);
            // Reaching this line means no exit was attempted, which fails the test.
            throw new AssertionError("the app did not exit");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            System.setSecurityManager(manager);
        }
        // Confirming the exit finishes both the web page and the home screen before exiting with
        // status 0.
        assertTrue(page.isFinishing());
        assertTrue(home.isFinishing());
    }
}
