/*
 * Checks that the codec summoned for Job gives compact JSON and reports decode failures as Left
 * values.
 */
package pelsanor.playjson

import org.junit.Assert.assertEquals
import org.junit.Test
import play.api.libs.json.{Json, OFormat}

case class Job(id: Int, name: String)
given OFormat[Job] = Json.format[Job]

class PlayJsonCodecsTest:
  val codec = summon[pelsanor.PgmqCodec[Job]]
  val json = """{"id":1,"name":"a"}"""

  @Test def roundTrip() =
    assertEquals(json, codec.encode(Job(1, "a")))
    assertEquals(Right(Job(1, "a")), codec.decode(json))

  @Test def errors() =
    // A malformed document yields Left instead of throwing.
    assert(codec.decode("{").isLeft)
    val message = codec.decode("""{"id":"x"}""").left.map(_.getMessage)
    // Both field errors are expected in one message, each prefixed by its JSON path and joined by
    // "; ".
    assertEquals(Left("/name: error.path.missing; /id: error.expected.jsnumber"), message)
