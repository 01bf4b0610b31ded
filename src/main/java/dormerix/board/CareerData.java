package dormerix.board;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

// The six records, the most gold in each mode and size, kept in a file under the user's home
// (the system property dormerix.career names another file)
public final class CareerData
{
    // normal 3x3, normal 4x4
    public static int coins;
    public static int stars;
    // survival 3x3, survival 4x4
    public static int wins;
    public static int losses;
    // turns 3x3, turns 4x4
    public static int streak;
    public static int best;

    static File file()
    {
        String home = System.getProperty("user.home");
        return new File(System.getProperty("dormerix.career", home + File.separator + ".dormerix" + File.separator + "career.dat"));
    }

    public static void load()
    {
        reset();
        File file = file();
        if (!file.exists()) return;
        try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
            coins = in.readInt();
            stars = in.readInt();
            wins = in.readInt();
            losses = in.readInt();
            streak = in.readInt();
            best = in.readInt();
        } catch (IOException e) {
            System.err.println("cannot read records " + file + ": " + e);
            reset();
        }
    }

    public static void save()
    {
        File file = file();
        if (file.getParentFile() != null) file.getParentFile().mkdirs();
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(file))) {
            out.writeInt(coins);
            out.writeInt(stars);
            out.writeInt(wins);
            out.writeInt(losses);
            out.writeInt(streak);
            out.writeInt(best);
        } catch (IOException e) {
            System.err.println("cannot save records " + file + ": " + e);
        }
    }

    public static void reset()
    {
        coins = stars = wins = losses = streak = best = 0;
    }
}
