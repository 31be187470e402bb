package tet.choibai.vuikhoe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.graphics.g2d.BitmapFont;

import org.junit.Test;

import tet.choibai.vuikhoe.manager.ResourceManager;
import tet.choibai.vuikhoe.network.NetworkUtil;
import tet.choibai.vuikhoe.screen.MainScreen;
import tet.choibai.vuikhoe.statics.BaseInfo;

/** Job 1: loading, host lookup failing over, connect, info reply, then the login screen. */
public class StartTest {
    @Test
    public void startReachesLoginWithSoundsSet() throws Exception {
        Client client = Client.get();
        MainGame game = client.game;
        assertEquals(MainScreen.StateGame.LOGIN, client.call(() -> game.mainScreen.stateGame));
        assertTrue(client.call(() -> NetworkUtil.GI().isConnected()));
        assertNotNull(BaseInfo.gI().media_bg_music);
        assertNotNull(BaseInfo.gI().media_countdown);
        assertNotNull(BaseInfo.gI().chan_anchoso);
        // Every font the code loads draws the Vietnamese letters of the screens and messages.
        ResourceManager r = ResourceManager.shared();
        for (BitmapFont font : new BitmapFont[] {r.font, r.font_blue, r.fontbutton, r.fontNameTable, r.fontMoneyDo, r.fontBold, r.fontMoneyVang, r.font_title, r.fontMoney}) {
            for (char c : "Đăng nhập Mật khẩu ỹỸựỰ".toCharArray()) assertNotNull("glyph " + c, font.getData().getGlyph(c));
        }
    }
}
