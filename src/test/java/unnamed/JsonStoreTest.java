/*
 * Round-trips values through json-simple. StorableUtil.put writes an int, a String, a String array
 * and a Date under keys given as lambdas, the object is turned into text and parsed again, and
 * each ReadableUtil getter must return a value equal to the one written.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Date;

import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.junit.jupiter.api.Test;

class JsonStoreTest {

  @Test
  void valuesWrittenByStorableUtilReadBackThroughJsonText() throws Exception {
    final JSONObject json = new JSONObject();
    StorableUtil.put(json, () -> "count", 7);
    StorableUtil.put(json, () -> "name", "castle");
    StorableUtil.put(json, () -> "tags", new String[] {"a", "b"});
    // Any form that put stores the Date in will do, as long as getDate rebuilds an equal Date of
    // 1234 ms.
    StorableUtil.put(json, () -> "date", new Date(1234L));

    // integers come back from the parser as Long; getInt must still read them
    final JSONObject read = (JSONObject) new JSONParser().parse(json.toJSONString());
    assertEquals(7, ReadableUtil.getInt(read, () -> "count"));
    assertEquals("castle", ReadableUtil.getString(read, () -> "name"));
    assertArrayEquals(new String[] {"a", "b"}, ReadableUtil.getStringArray(read, () -> "tags"));
    assertEquals(new Date(1234L), ReadableUtil.getDate(read, () -> "date"));
  }
}
