/*
 * Language codes referenced by rooms, stats and word definitions in these DTOs.
 */
package words2.common.dto;

public enum LanguageDto {

	en1,
	en2,
	hu,
	ru,
	es,
	da,
	nb,
	nn,
	no,
	sk,
	ro,
	tr,
}
