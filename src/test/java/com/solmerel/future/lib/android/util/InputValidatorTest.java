/*
 * Walks each check through its outcomes at the edges: ten digits or a leading 2 fail the phone,
 * seven digits or a letter fail the code, five characters or an inner space fail the password,
 * seventeen characters fail the nickname. A lone space and null both count as empty. It runs
 * without the Robolectric runner.
 */
package com.solmerel.future.lib.android.util;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class InputValidatorTest {

	@Test
	public void checksGiveZeroWhenValidOneWhenEmptyTwoWhenMalformed() {
		assertEquals(0, InputValidator.checkPhone("13800000001"));
		assertEquals(1, InputValidator.checkPhone(""));
		assertEquals(2, InputValidator.checkPhone("1380000000"));
		assertEquals(2, InputValidator.checkPhone("23800000001"));
		assertEquals(0, InputValidator.checkCode("1234"));
		assertEquals(2, InputValidator.checkCode("1234567"));
		assertEquals(1, InputValidator.checkCode(" "));
		assertEquals(2, InputValidator.checkCode("12a4"));
		assertEquals(0, InputValidator.checkPassword("abc123"));
		assertEquals(1, InputValidator.checkPassword(null));
		assertEquals(2, InputValidator.checkPassword("12345"));
		assertEquals(2, InputValidator.checkPassword("abc 123"));
		assertEquals(0, InputValidator.checkNick("小刚"));
		assertEquals(1, InputValidator.checkNick(""));
		assertEquals(2, InputValidator.checkNick("12345678901234567"));
		assertEquals(0, InputValidator.checkGrade("初二"));
		assertEquals(1, InputValidator.checkGrade(""));
	}
}
