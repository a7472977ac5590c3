/*
 * Encoders turn a value into a JSON string, and decoders parse one back, returning Left on
 * failure. A codec joins both, built from functions or from a separate pair.
 */
package pelsanor

trait PgmqEncoder[A]:
  def encode(value: A): String

object PgmqEncoder:
  def instance[A](f: A => String): PgmqEncoder[A] = f(_)

trait PgmqDecoder[A]:
  def decode(json: String): Either[Throwable, A]

object PgmqDecoder:
  def instance[A](f: String => Either[Throwable, A]): PgmqDecoder[A] = f(_)

trait PgmqCodec[A] extends PgmqEncoder[A], PgmqDecoder[A]

object PgmqCodec:
  /**
   * Each call passes straight through to the given encoder or decoder.
   */
  def from[A](encoder: PgmqEncoder[A], decoder: PgmqDecoder[A]) = new PgmqCodec[A]:
    def encode(value: A) = encoder.encode(value)
    def decode(json: String) = decoder.decode(json)
