package words2.common.dto;

public enum LetterGridWordFormatDto {
	HASH, WORD_WITH_COORDS
}
