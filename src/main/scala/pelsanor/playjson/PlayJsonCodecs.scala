/*
 * Bridges Play JSON Writes and Reads to pgmq encoders, decoders and codecs, turning values into
 * compact JSON text and back.
 */
package pelsanor.playjson

import play.api.libs.json.{Json, Reads, Writes}
import pelsanor.{PgmqDecoder, PgmqEncoder, PgmqCodec}

import scala.util.Try

given pgmqEncoderFromPlayJson[A](using pw: Writes[A]): PgmqEncoder[A] =
  PgmqEncoder.instance(a => Json.stringify(Json.toJson(a)))

given pgmqDecoderFromPlayJson[A](using pr: Reads[A]): PgmqDecoder[A] =
  PgmqDecoder.instance { json =>
    // Malformed text fails with the parse exception; valid JSON that doesn't match A fails with
    // one RuntimeException listing each path with its messages, separated by "; ".
    Try(Json.parse(json)).toEither.flatMap { jsValue =>
      jsValue
        .validate[A]
        .asEither
        .left
        .map { errors =>
          val errorMsg = errors
            .flatMap { case (path, validationErrors) =>
              validationErrors.map(e => s"$path: ${e.messages.mkString(", ")}")
            }
            .mkString("; ")
          new RuntimeException(errorMsg)
        }
    }
  }

given pgmqCodecFromPlayJson[A](using pw: Writes[A], pr: Reads[A]): PgmqCodec[A] =
  PgmqCodec.from(
    pgmqEncoderFromPlayJson[A],
    pgmqDecoderFromPlayJson[A]
  )
