/*
 * Keeps the best gold for each of the three modes on each board size in static fields, and stores
 * them as six big-endian ints in a file. load always starts from zero, so a missing, short or
 * unreadable file leaves all six at zero. save writes the fields in the same order that load reads
 * them.
 */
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
    public static int normal3x3;
    public static int normal4x4;
    public static int survival3x3;
    public static int survival4x4;
    public static int turns3x3;
    public static int turns4x4;

    /**
     * The property is read on every call, so load and save both follow it if it changes at run
     * time.
     */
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
            normal3x3 = in.readInt();
            normal4x4 = in.readInt();
            survival3x3 = in.readInt();
            survival4x4 = in.readInt();
            turns3x3 = in.readInt();
            turns4x4 = in.readInt();
        } catch (IOException e) {
            // A file shorter than six ints ends in an EOFException here, and the reset below
            // discards the values read before it.
            System.err.println("cannot read records " + file + ": " + e);
            reset();
        }
    }

    public static void save()
    {
        File file = file();
        if (file.getParentFile() != null) file.getParentFile().mkdirs();
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(file))) {
            out.writeInt(normal3x3);
            out.writeInt(normal4x4);
            out.writeInt(survival3x3);
            out.writeInt(survival4x4);
            out.writeInt(turns3x3);
            out.writeInt(turns4x4);
        } catch (IOException e) {
            System.err.println("cannot save records " + file + ": " + e);
        }
    }

    public static void reset()
    {
        normal3x3 = normal4x4 = survival3x3 = survival4x4 = turns3x3 = turns4x4 = 0;
    }
}
