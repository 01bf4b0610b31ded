/*
 * Drives the option screens with the headless Driver: toggling sound, switching language, paging
 * help and credits, and resetting records. It also checks that every text key quoted in the main
 * sources has a full row in the texts file. Each test reaches its screen by a key sequence from
 * the main menu, then reads static state such as TitleScreen flags, Game.texts and CareerData
 * directly.
 */
package dormerix;

import static dormerix.Driver.*;
import static java.awt.event.KeyEvent.*;
import static org.junit.jupiter.api.Assertions.*;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import org.junit.jupiter.api.Test;

import dormerix.board.CareerData;
import dormerix.core.Game;
import dormerix.screen.CreditsMenu;
import dormerix.screen.HelpScreen;
import dormerix.screen.LanguageMenu;
import dormerix.screen.MainMenu;
import dormerix.screen.ResetDialog;
import dormerix.system.Assets;
import dormerix.system.TitleScreen;
import dormerix.ui.TextBox;

class OptionsTest
{
    @Test
    void soundIsToggledAndKept()
    {
        toMainMenu();
        assertFalse(TitleScreen.soundEnabled);
        // toMainMenu answered no to sound, so the first Enter on this menu turns sound on and
        // clears the mute.
        keys(VK_DOWN, VK_ENTER, VK_ENTER);
        assertInstanceOf(TitleScreen.class, screen());
        assertTrue(TitleScreen.soundEnabled);
        assertFalse(app.muted);
        // A second Enter turns sound off and mutes again; F2 then backs out to the main menu.
        key(VK_ENTER);
        assertFalse(TitleScreen.soundEnabled);
        assertTrue(app.muted);
        key(VK_F2);
        assertInstanceOf(MainMenu.class, screen());
    }

    @Test
    void theLanguageIsChosenAndEnglishComesBack()
    {
        toMainMenu();
        // The second entry of this menu opens the language list.
        keys(VK_DOWN, VK_ENTER, VK_DOWN, VK_ENTER);
        assertInstanceOf(LanguageMenu.class, screen());
        // Two steps down pick language index 2, and its TID_PLAY text is checked.
        keys(VK_DOWN, VK_DOWN, VK_ENTER);
        assertInstanceOf(TitleScreen.class, screen());
        assertEquals(2, TitleScreen.language);
        assertEquals("Jouer", Game.texts.get(TitleScreen.language, "TID_PLAY"));
        // Reopening the list and taking its first entry restores index 0.
        keys(VK_DOWN, VK_ENTER, VK_ENTER);
        assertEquals(0, TitleScreen.language);
        assertEquals("Play", Game.texts.get(TitleScreen.language, "TID_PLAY"));
    }

    @Test
    void helpPagesTurnAndWrapAndALongPageScrolls() throws ReflectiveOperationException
    {
        toMainMenu();
        keys(VK_DOWN, VK_ENTER, VK_DOWN, VK_DOWN, VK_ENTER);
        HelpScreen help = (HelpScreen) screen();
        java.lang.reflect.Field page = HelpScreen.class.getDeclaredField("pageIndex");
        page.setAccessible(true);
        // Left wraps the page index back to 4.
        key(VK_LEFT);
        assertEquals(4, page.get(help));
        // The right arrow's top is rebuilt from screen height, arrow image and font so each click
        // lands 10 pixels inside it; two clicks from page 4 wrap to page 1.
        int arrowY = Game.screenHeight / 3 - Assets.rightArrow.getHeight() / 2 - 2 * Game.font.getHeight() - 8;
        click(9 * Game.screenWidth / 10, arrowY + 10);
        click(9 * Game.screenWidth / 10, arrowY + 10);
        assertEquals(1, page.get(help));
        assertFalse(help.findButton(103).isEnabled());

        // A separate 100-pixel box holding Down through one 5000 ms update scrolls to its end, so
        // afterwards it can only scroll up.
        TextBox box = new TextBox(true, 0, 0, Game.screenWidth, 100);
        box.setText("a+b+c+d+e+f+g+h");
        assertTrue(box.canScrollDown());
        Game.keyPressed(VK_DOWN);
        box.update(5000);
        Game.keyReleased(VK_DOWN);
        assertFalse(box.canScrollDown());
        assertTrue(box.canScrollUp());

        key(VK_F2);
        assertInstanceOf(TitleScreen.class, screen());
        keys(VK_DOWN, VK_DOWN, VK_DOWN, VK_ENTER);
        assertInstanceOf(CreditsMenu.class, screen());
        // The mask drops the alpha byte before comparing with black.
        assertEquals(0, app.screen.getRGB(5, 5) & 0xffffff); // no menu background behind the credits
        key(VK_F2);
        assertInstanceOf(TitleScreen.class, screen());
    }

    @Test
    void resetClearsTheStoredRecords()
    {
        toMainMenu();
        // A record is saved first, so the reset has to clear both the field and the stored copy.
        CareerData.normal4x4 = 9;
        CareerData.save();
        keys(VK_DOWN, VK_ENTER, VK_UP, VK_ENTER);
        assertInstanceOf(ResetDialog.class, screen());
        // F2 cancels without clearing; Up and Enter reopen the dialog and F1 confirms.
        key(VK_F2);
        assertEquals(9, CareerData.normal4x4);
        keys(VK_UP, VK_ENTER, VK_F1);
        assertInstanceOf(TitleScreen.class, screen());
        assertEquals(0, CareerData.normal4x4);
        // Loading again shows that the stored copy was cleared, not only the field.
        CareerData.load();
        assertEquals(0, CareerData.normal4x4);
    }

    @Test
    void theTextsHoldEveryKeyTheCodeReadsInEveryLanguage() throws IOException
    {
        Map<String, String[]> texts = new HashMap<String, String[]>();
        // Lines not starting with # are split on tabs and keyed by their first column; a repeated
        // key replaces the earlier row.
        for (String line : Files.readAllLines(Paths.get("src/main/resources/gameTexts.EEE"), StandardCharsets.UTF_8)) {
            if (!line.startsWith("#")) texts.put(line.split("\t")[0], line.split("\t"));
        }
        // A quoted string of TID_, ID_ or ABORT_ followed by capitals, digits or underscores
        // counts as a key the code reads.
        Pattern key = Pattern.compile("\"((TID|ID|ABORT)_[A-Z0-9_]+)\"");
        try (Stream<Path> files = Files.walk(Paths.get("src/main/java"))) {
            for (Path file : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
                Matcher m = key.matcher(new String(Files.readAllBytes(file), StandardCharsets.UTF_8));
                while (m.find()) {
                    assertTrue(texts.containsKey(m.group(1)), m.group(1));
                    // A row needs nine columns, the key and eight texts; split drops trailing
                    // empty columns, so a missing last text fails this count.
                    assertEquals(9, texts.get(m.group(1)).length, m.group(1));
                }
            }
        }
        for (String[] fields : texts.values()) {
            for (String text : fields) assertFalse(text.isBlank(), fields[0]);
        }
    }
}
