/*
 * Checks the schematic and NBT layer. A schematic written by SchematicUtil is read back through
 * LocalUtil as a structure header, and every tag type round-trips through NbtIO with equal
 * content. A file that is not gzip is refused with StorageException, and both deep nesting and the
 * size tracker's limit end in a RuntimeException.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;

class SchematicTest {
  /**
   * Written and read back as a local structure's header: size (x = Length, z = Width), offset and
   * the count of blocks that are not air.
   */
  @Test
  void writtenSchematicReadsBack() throws Exception {
    File file = Files.createTempFile("round", ".schematic").toFile();
    // A 3 by 1 by 2 size gives 3 * 1 * 2 = 6 cells, so the block array and the data array each
    // hold six entries; four of the six block entries are non-zero.
    SchematicUtil.writeSchematic(file, new Dimension2(3, 1, 2), new byte[] {1, 0, 5, 35, 4, 0}, new byte[6], new Offset(-1, 2, 3));

    ReadableStructure structure = LocalUtil.toReadableStructure(file);
    assertEquals(new Dimension2(3, 1, 2), structure.getDim());
    assertEquals(new Offset(-1, 2, 3), structure.getOffset());
    // getRotation is compared with the header's count of blocks that are not air, which here is
    // the four non-zero block entries.
    assertEquals(4, structure.getRotation());
  }

  @Test
  void everyTagTypeSurvivesWriteAndRead() throws IOException {
    CompoundTag2 root = new CompoundTag2();
    root.put("b", new ByteTag((byte) -3));
    root.put("s", new ShortTag((short) 300));
    root.put("i", new IntTag(-70000));
    root.put("l", new LongTag(1L << 40));
    root.put("f", new FloatTag(1.5f));
    root.put("ba", new ByteArrayTag(new byte[] {1, 2}));
    root.put("str", new StringTag("h\u00e9"));
    root.put("ia", new IntArrayTag(new int[] {7, 8}));
    root.put("la", new LongArrayTag(new long[] {9L}));
    ListTag list = new ListTag();
    list.addTag(new DoubleTag(2.25));
    list.addTag(new DoubleTag(-1));
    root.put("list", list);
    CompoundTag2 inner = new CompoundTag2();
    inner.put("e", new StringTag(""));
    root.put("c", inner);
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    NbtIO.write(root, new DataOutputStream(bytes));

    CompoundTag2 read = NbtIO.read(new DataInputStream(new ByteArrayInputStream(bytes.toByteArray())));
    // Compound equality covers every entry, including the nested compound with an empty string and
    // the list of two doubles, so any tag whose type or value changes on the way fails here.
    assertEquals(root, read);
    // a short counts as an int, as old schematics store their sizes
    assertEquals(300, read.getInt("s"));
    // A key that is absent reads back as an empty byte array rather than failing.
    assertArrayEquals(new byte[0], read.getByteArray("missing"));
  }

  @Test
  void notASchematicIsRefused() throws IOException {
    File file = Files.createTempFile("plain", ".schematic").toFile();
    // Plain text is not gzip data, so reading it as a structure is expected to end in
    // StorageException.
    Files.writeString(file.toPath(), "no gzip here");
    assertThrows(StorageException.class, () -> LocalUtil.toReadableStructure(file));
  }

  @Test
  void nestingAndSizeLimits() {
    ListTag deep = new ListTag();
    // Six hundred lists nest inside one another and sit under the root compound, giving a tree
    // deeper than NbtIO accepts. Either the write or the read may throw, since both run inside the
    // asserted lambda.
    for (int i = 0; i < 600; i++) {
      ListTag outer = new ListTag();
      outer.addTag(deep);
      deep = outer;
    }
    CompoundTag2 root = new CompoundTag2();
    root.put("deep", deep);
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    assertThrows(RuntimeException.class, () -> {
      NbtIO.write(root, new DataOutputStream(bytes));
      NbtIO.read(new DataInputStream(new ByteArrayInputStream(bytes.toByteArray())));
    });
    SizeTracker tracker = new SizeTracker(100);
    // After 96 of the 100 allowed units are tracked, 4 remain, and tracking the two-character
    // string is expected to go past that.
    tracker.track(96);
    assertThrows(RuntimeException.class, () -> SizeTracker.trackString(tracker, "ab"));
  }
}
