package utils

// Расчет стоимости позиции корзины
interface PriceCalculator
