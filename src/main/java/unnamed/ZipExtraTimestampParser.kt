/*
 * Parses the two zip extra-field timestamp formats into three reference cells for the modified,
 * accessed and created times. The order of the constructor parameters picks the format. Each call
 * handles one extra field, given its header id and data size, and reads from the captured source.
 * A field with another header id is left unread and returns Unit, while a malformed one goes to
 * ThrowUtils.fail.
 */
package unnamed

import kotlin.Unit
import kotlin.jvm.internal.Ref
import okio.BufferedSource

/** Reads the timestamps of a zip extra field: extended timestamp (kind 0) or NTFS (kind 1). */
class ZipExtraTimestampParser private constructor(val kind: Int, val source: BufferedSource, val modified: Ref.ObjectRef<Any?>, val accessed: Ref.ObjectRef<Any?>, val created: Ref.ObjectRef<Any?>) : (Any?, Any?) -> Any? {

    /**
     * Putting the modified ref first selects kind 1, the NTFS form.
     */
    constructor(modified: Ref.ObjectRef<Any?>, source: BufferedSource, accessed: Ref.ObjectRef<Any?>, created: Ref.ObjectRef<Any?>) : this(1, source, modified, accessed, created)

    /**
     * Putting the source first selects kind 0, the extended timestamp form.
     */
    constructor(source: BufferedSource, modified: Ref.ObjectRef<Any?>, accessed: Ref.ObjectRef<Any?>, created: Ref.ObjectRef<Any?>) : this(0, source, modified, accessed, created)
    
    override fun invoke(a1: Any?, a2: Any?): Any? {
        when (kind) {
        
            0 -> {
                val arg1 = a1 as Int
                val arg2 = a2 as Long
                    
                val headerId = arg1
                var dataSize = arg2
                var flags: Int
                if (headerId == 0x5455) {
                    if (dataSize < 1L) {
                        ThrowUtils.fail("bad zip: extended timestamp extra too short")
                        return null
                    }
                    // The flag byte counts against the data size before the timestamps are
                    // measured.
                    flags = source.readByte().toInt()
                    dataSize--
                    var hasModified = (flags and 0b001) == 1
                    // Bit 0 marks modified, bit 1 accessed and bit 2 created, each a 4-byte
                    // little-endian Int. Flags 0b011 with data size 9 leave 8 bytes, exactly the 8
                    // expected, so modified and accessed are read and created is left unchanged.
                    var hasAccessed = (flags and 0b010) == 2
                    var hasCreated = (flags and 0b100) == 4
                    var expectedBytes: Long = 0L
                    
                    if (hasModified) {
                        expectedBytes += 4L
                    }
                    
                    if (hasAccessed) {
                        expectedBytes += 4L
                    }
                    
                    if (hasCreated) {
                        expectedBytes += 4L
                    }
                    
                    if (dataSize < expectedBytes) {
                        ThrowUtils.fail("bad zip: extended timestamp extra too short")
                        return null
                    }

                    if (hasModified) {
                        modified.element = source.readIntLe()
                    }
                    
                    if (hasAccessed) {
                        accessed.element = source.readIntLe()
                    }
                    
                    if (hasCreated) {
                        created.element = source.readIntLe()
                    }
                }

                return Unit
            }
            
            else -> {
                val arg1 = a1 as Int
                val arg2 = a2 as Long
                val headerId = arg1
                val dataSize = arg2
                if (headerId != 0x0001) return Unit
                // A non-null modified cell means a tag 0x0001 was already read into these refs, so
                // the cells must start out null.
                if (modified.element == null) {
                    if (dataSize == 24L) {
                        // The 24 bytes hold three little-endian Longs, read in the order modified,
                        // accessed, created.
                        modified.element = source.readLongLe()
                        accessed.element = source.readLongLe()
                        created.element = source.readLongLe()
                    } else {
                        ThrowUtils.fail("bad zip: NTFS extra attribute tag 0x0001 size != 24")
                        return null
                    }
                } else {
                    ThrowUtils.fail("bad zip: NTFS extra attribute tag 0x0001 repeated")
                    return null
                }

                return Unit
            }
        
        }
    }
}
