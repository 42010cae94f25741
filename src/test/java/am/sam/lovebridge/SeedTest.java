/*
 * Checks the rows seeded at application start: three BBS boards in num order with pku first, and
 * gender rows with female second and open. It then closes a board, closes female, deletes one
 * gender row, resets Parse and reruns the application's onCreate to see which rows are written
 * again.
 */
package am.sam.lovebridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import am.i.sam.lovebridge.model.BBS;
import am.i.sam.lovebridge.model.Gender;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SeedTest extends Backend {

    @Test
    public void boardsSeedOnceAndGenderRowsAreReseededWhenTheirCountDiffers() throws Exception {
        List<BBS> boards = BBS.findWithQuery(BBS.class, "Select * from BBS order by num");
        assertEquals(3, boards.size());
        assertEquals("pku", boards.get(0).bbs);
        assertEquals("北京大学", boards.get(0).school);
        assertEquals(2, boards.get(2).num);
        List<Gender> genders = Gender.listAll(Gender.class);
        assertEquals("female", genders.get(1).gender);
        assertTrue(genders.get(1).open);

        boards.get(0).setOpen(false);
        genders.get(1).setOpen(false);
        // With one gender row gone the count no longer matches, so onCreate is expected to rewrite
        // the genders with female open again. The boards, seeded once, keep the closed pku board.
        genders.get(2).delete();
        resetParse();
        RuntimeEnvironment.getApplication().onCreate();

        assertEquals(3, BBS.listAll(BBS.class).size());
        assertFalse(BBS.findById(BBS.class, boards.get(0).getId()).open);
        genders = Gender.listAll(Gender.class);
        assertEquals(3, genders.size());
        assertTrue(genders.get(1).open);
    }
}
