/*
 * Checks that a BaseDao's equality, hash and order come from its id, with equal ids in different
 * classes unequal, and that DaoIterable yields the items of its chunks in order, skipping empty
 * ones.
 */
package com.belrelix.pix2net.database;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.Test;

class DaoTest {
    /**
     * An empty subclass: same id, different class.
     */
    private static class OtherDao extends BaseDao {
    }

    private static <T extends BaseDao> T withId(T dao, long id) {
        dao.setId(id);
        return dao;
    }

    @Test
    void daosAreIdentifiedOrderedAndHashedByIdWithinTheirClass() {
        BaseDao a = withId(new BaseDao(), 7);
        BaseDao b = withId(new BaseDao(), 7);
        // Above the int range, so ordering must compare the full long.
        BaseDao c = withId(new BaseDao(), 3_000_000_000L);

        assertEquals(a, b);
        assertEquals(a.hashCode(), b.hashCode());
        assertNotEquals(a, c);
        assertNotEquals(a, withId(new OtherDao(), 7));
        assertFalse(a.equals(null));

        // Sorted ascending by id, the negative id first.
        List<BaseDao> daos = new ArrayList<>(Arrays.asList(c, a, withId(new BaseDao(), -2)));
        Collections.sort(daos);
        assertEquals(Arrays.asList(-2L, 7L, 3_000_000_000L),
                Arrays.asList(daos.get(0).getId(), daos.get(1).getId(), daos.get(2).getId()));
    }

    @Test
    void daoIterableRunsThroughEveryChunkInOrder() {
        List<List<Integer>> chunks = Arrays.asList(Arrays.asList(1, 2), Arrays.asList(3), Arrays.asList(4, 5));
        List<Integer> seen = new ArrayList<>();
        for (Integer dao : new DaoIterable<>(chunks))
            seen.add(dao);
        assertEquals(Arrays.asList(1, 2, 3, 4, 5), seen);

        // Empty chunks at the start, middle and end must be passed over without ending the
        // iteration.
        List<List<Integer>> withEmptyChunks = Arrays.asList(Collections.emptyList(), Arrays.asList(1),
                Collections.emptyList(), Arrays.asList(2), Collections.emptyList());
        seen.clear();
        for (Integer dao : new DaoIterable<>(withEmptyChunks))
            seen.add(dao);
        assertEquals(Arrays.asList(1, 2), seen);

        // With no chunks at all, the iterator is empty at once.
        assertFalse(new DaoIterable<Integer>(Collections.emptyList()).iterator().hasNext());
    }
}
