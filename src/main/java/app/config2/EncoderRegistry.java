/*
 * Declares a self-typed registry that binds a class to an encoder; each register call returns the
 * registry so calls can chain.
 */
package app.config2;

import androidx.annotation.NonNull;

import com.google.firebase.encoders.break__2;
import com.google.firebase.encoders.goto__2;

public interface EncoderRegistry<T extends EncoderRegistry<T>> {

	@NonNull
	<U> T registerObjectEncoder(@NonNull Class<U> clazz, @NonNull break__2<? super U> encoder);

	@NonNull
	<U> T registerValueEncoder(
			@NonNull Class<U> clazz, @NonNull goto__2<? super U> encoder);
}
